package com.dalnera.react.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.base.activity.tabactivity.TabBarController;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.react.host.ReactInstanceHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Hosts one React Native screen, named by its app key and route, with the initial props that the
 * launcher gave it. The React Native engine is not part of this build: the screen is a plain
 * stand-in view that shows the title, app key, route and props, and shows them again whenever
 * the props are updated.
 */
public class BaseReactFragment extends BaseFragment {
    public static final String ARGUMENT_APP_KEY = "IgReactFragment.ARGUMENT_APP_KEY";
    public static final String ARGUMENT_ROUTE_NAME = "IgReactFragment.ARGUMENT_ROUTE_NAME";
    public static final String ARGUMENT_INITIAL_PROPS = "IgReactFragment.ARGUMENT_INITIAL_PROPS";
    public static final String ARGUMENT_TITLE = "IgReactFragment.ARGUMENT_TITLE";
    public static final String ARGUMENT_ANALYTICS_MODULE = "IgReactFragment.ARGUMENT_ANALYTICS_MODULE";
    public static final String ARGUMENT_IS_MODAL = "IgReactFragment.ARGUMENT_IS_MODAL";

    /** The props of the screen; updating them redraws it. */
    public final ReactDelegate reactDelegate = new ReactDelegate();
    /** Objects that live as long as this screen. */
    protected final RefRegistry refRegistry = new RefRegistry();
    /** The tabbed root activity that hosts this screen, or null outside one. */
    public TabBarController tabController;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.tabController = getRootActivity() instanceof TabBarController ? (TabBarController) getRootActivity() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        Bundle props = arguments.getBundle(ARGUMENT_INITIAL_PROPS);
        this.reactDelegate.props = props != null ? props : new Bundle();
        String userId = arguments.getString("AuthHelper.USER_ID");
        UserSession session = userId != null && UserSessionManager.instance != null ? UserSessionManager.instance.getSession(userId) : null;
        ReactInstanceHolder.getInstance().getOrCreate(session).screensOpened++;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView surface = new TextView(inflater.getContext());
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        surface.setPadding(padding, padding, padding, padding);
        this.reactDelegate.surface = surface;
        this.reactDelegate.render();
        return surface;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.reactDelegate.surface = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.refRegistry.refs.clear();
    }

    @Override
    public String getModuleName() {
        String module = getArguments() != null ? getArguments().getString(ARGUMENT_ANALYTICS_MODULE) : null;
        return module != null ? module : "react_native";
    }

    /** Holds the screen's props and draws them on the stand-in surface. */
    public final class ReactDelegate {
        Bundle props = new Bundle();
        TextView surface;

        /** Replaces the props and draws the screen again. */
        public void updateProps(Bundle newProps) {
            this.props = newProps != null ? newProps : new Bundle();
            render();
        }

        void render() {
            if (this.surface == null) {
                return;
            }
            Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
            StringBuilder text = new StringBuilder();
            String title = arguments.getString(ARGUMENT_TITLE);
            if (title != null) {
                text.append(title).append('\n');
            }
            text.append(arguments.getString(ARGUMENT_APP_KEY));
            String route = arguments.getString(ARGUMENT_ROUTE_NAME);
            if (route != null) {
                text.append(" / ").append(route);
            }
            for (String key : new TreeSet<>(this.props.keySet())) {
                text.append('\n').append(key).append(": ").append(this.props.get(key));
            }
            this.surface.setText(text);
        }
    }

    /** Keeps references for as long as the screen lives. */
    public static final class RefRegistry {
        final List<Object> refs = new ArrayList<>();

        public void register(Object ref) {
            this.refs.add(ref);
        }
    }
}
