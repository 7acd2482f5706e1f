package com.dalnera.business.insights;

import android.os.Bundle;

import com.dalnera.react.fragment.BaseReactFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * The story insights of a business account: the React screen "InsightsStoriesApp", opened by the
 * React insights module with the arguments of BusinessLoaderFactory.createArguments (the dates
 * from start to end and the tag), which become its props with the session's user id.
 */
public class InsightsStoriesFragment extends BaseReactFragment {
    static final String APP_KEY = "InsightsStoriesApp";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null && !arguments.containsKey(ARGUMENT_APP_KEY)) {
            Bundle props = new Bundle();
            props.putString("startDate", arguments.getString(BusinessLoaderFactory.ARG_START_DATE));
            props.putString("endDate", arguments.getString(BusinessLoaderFactory.ARG_END_DATE));
            props.putString("tag", arguments.getString(BusinessLoaderFactory.ARG_TAG));
            UserSession session = UserSessionManager.instance.getSession();
            if (session != null) {
                props.putString("userId", session.userId);
                arguments.putString("AuthHelper.USER_ID", session.userId);
            }
            arguments.putString(ARGUMENT_APP_KEY, APP_KEY);
            arguments.putString(ARGUMENT_ANALYTICS_MODULE, "insights_stories");
            arguments.putBundle(ARGUMENT_INITIAL_PROPS, props);
        }
        super.onCreate(savedInstanceState);
    }
}
