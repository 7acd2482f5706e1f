package com.dalnera.user.followall;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.explore.people.PeopleTabsFragment;
import com.bririnix.flow.SignupStep;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.base.fragment.TabFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.nux.host.SignupHost;
import com.dalnera.nux.registration.SignupHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.facebook.FacebookEntryPoint;
import com.dalnera.share.facebook.permissions.FacebookPermission;
import com.dalnera.user.account.User;
import com.dalnera.user.api.response.UserListResponse;
import com.dalnera.user.follow.FollowButton;
import com.dalnera.user.follow.FollowSuggestions;
import com.dalnera.user.follow.FriendshipStatusRequests;
import com.dalnera.user.followall.model.EntryPoint;
import com.dalnera.user.util.ActiveUserCheck;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of people to follow, with a "Follow all" button: the viewer's Facebook friends or
 * contacts on the app (a page of the people tabs, or a sign-up step), or the likers of a post.
 * Each row has its own follow button; follow all follows everyone not yet followed at once. A
 * user's followers or following are the same list without the follow-all button.
 */
public class FollowAllFragment extends TabFragment {
    public static final String ARGUMENT_ENTRY_POINT = "FollowAllFragment.ARGUMENT_ENTRY_POINT";
    public static final String ARGUMENT_ACCESS_TOKEN = "FollowAllFragment.ARGUMENT_ACCESS_TOKEN";
    public static final String ARGUMENT_MEDIA_ID = "FollowAllFragment.ARGUMENT_MEDIA_ID";
    public static final String ARGUMENT_SIGNUP_FLOW = "FollowAllFragment.ARGUMENT_SIGNUP_FLOW";
    /** The user whose followers or following the list shows. */
    public static final String ARGUMENT_LIST_USER_ID = "FollowAllFragment.ARGUMENT_LIST_USER_ID";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public UserSession userSession;
    public EntryPoint entryPoint;
    /** The sign-up step that this list's events are logged under. */
    public SignupStep analyticsModule;
    public SignupHelper signupHelper;
    public FollowAllButton followAllButton;
    /** The list's users (pageSource) and whether a request runs; pageState is the same adapter. */
    public UsersAdapter suggestedUsers;
    public UsersAdapter pageState;
    /** The people tabs that show this list as a page, or null. */
    public PeopleTabsFragment fragment;
    /** The tabs whose Facebook login the Facebook list starts when it has no token, or null. */
    public PeopleTabsFragment callbacks;
    private View progressBar;

    /** The follow-all button: enabled while there is someone to follow and no request runs. */
    public static final class FollowAllButton {
        final TextView view;

        FollowAllButton(TextView view) {
            this.view = view;
        }

        public void setFollowAllEnabled(boolean enabled) {
            this.view.setEnabled(enabled);
            this.view.setAlpha(enabled ? 1f : 0.3f);
        }
    }

    /** The rows: each user with its picture, names and follow button. */
    public static final class UsersAdapter extends BaseAdapter {
        private final Context context;
        private final UserSession session;
        public final List<User> pageSource = new ArrayList<>();
        public boolean loading;

        UsersAdapter(Context context, UserSession session) {
            this.context = context;
            this.session = session;
        }

        void setUsers(List<User> users) {
            this.pageSource.clear();
            this.pageSource.addAll(users);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.pageSource.size();
        }

        @Override
        public Object getItem(int position) {
            return this.pageSource.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.row_recommended_user, parent, false);
                view.findViewById(R.id.row_recommended_reel_ring).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.row_recommended_social_context).setVisibility(View.GONE);
                view.findViewById(R.id.row_recommended_hide_icon_button).setVisibility(View.GONE);
                view.findViewById(R.id.row_recommended_overflow_menu).setVisibility(View.GONE);
            }
            User user = this.pageSource.get(position);
            ((CircularImageView) view.findViewById(R.id.row_recommended_user_imageview)).setUrl(user.profilePicUrl);
            ((TextView) view.findViewById(R.id.row_recommended_user_username)).setText(user.username);
            TextView fullName = (TextView) view.findViewById(R.id.row_recommended_user_fullname);
            fullName.setText(user.fullName);
            fullName.setVisibility(TextUtils.isEmpty(user.fullName) ? View.GONE : View.VISIBLE);
            // The viewer's own row offers no follow.
            FollowButton follow = (FollowButton) view.findViewById(R.id.row_recommended_user_follow_button);
            follow.setVisibility(ActiveUserCheck.isActiveUser(this.session, user) ? View.GONE : View.VISIBLE);
            follow.bind(this.session, user);
            // The row's tap goes to the list (its follow button keeps the list's own row taps off).
            final int row = position;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ListView) parent).performItemClick(v, row, row);
                }
            });
            return view;
        }
    }

    /** A row opens that user's profile (over the people tabs when the list is one of their pages). */
    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        BackStackRequest request = new BackStackRequest(getParentFragment() != null ? getParentFragment().getFragmentManager() : getFragmentManager());
        request.fragment = ProfileNavigation.getInstance().createProfileFragment(this.userSession, this.suggestedUsers.pageSource.get(position).pk);
        request.commit(BackStackTransition.DEFAULT);
    }

    /** Whether the list is a step of a sign-up. */
    static boolean isSignupFlow(FollowAllFragment fragment) {
        return fragment.getArguments() != null && fragment.getArguments().getBoolean(ARGUMENT_SIGNUP_FLOW);
    }

    /** Follows the users at once (friendships/create_many/); the callback sets their statuses. */
    static void followUsers(FollowAllFragment fragment, UserSession session, List<User> users) {
        List<String> ids = new ArrayList<>(users.size());
        for (User user : users) {
            ids.add(user.pk);
        }
        ApiRequest request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.path = "friendships/create_many/";
        request.params.add("user_ids", TextUtils.join(",", ids));
        request.responseHandler = new JsonResponseHandler<>(com.dalnera.api.response.ActivityFeedResponse.class);
        request = request.build();
        request.callback = new FollowAllRequestCallback(fragment, users);
        fragment.schedule(request);
    }

    /** Shows the spinner while a request runs; follow all is offered when there is someone to follow. */
    static void updateLoadingState(FollowAllFragment fragment) {
        UsersAdapter users = fragment.suggestedUsers;
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(users.loading ? View.VISIBLE : View.GONE);
        }
        if (fragment.followAllButton != null) {
            fragment.followAllButton.setFollowAllEnabled(!users.loading && !FollowSuggestions.getFollowAllUsers(fragment.userSession, users.pageSource).isEmpty());
        }
    }

    /** Ends the sign-up step: followed (1) or skipped (0) for a SignupHost, else the list closes. */
    static void finishSignupStep(FollowAllFragment fragment, boolean followed) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof SignupHost) {
            ((SignupHost) activity).onStepComplete(followed ? 1 : 0);
            return;
        }
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public String getModuleName() {
        return this.entryPoint.value + "_follow_list";
    }

    @Override
    public boolean isLoading() {
        return this.suggestedUsers.loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        String userId = arguments.getString("AuthHelper.USER_ID");
        this.userSession = userId != null ? UserSessionManager.instance.getSession(userId) : UserSessionManager.instance.getSession();
        this.entryPoint = EntryPoint.valueOf(arguments.getString(ARGUMENT_ENTRY_POINT, EntryPoint.Facebook.name()));
        this.analyticsModule = SignupHelper.toAnalyticsParams(this.entryPoint);
        this.signupHelper = new SignupHelper(this);
        this.suggestedUsers = new UsersAdapter(getContext(), this.userSession);
        this.pageState = this.suggestedUsers;
        setListAdapter(this.suggestedUsers);
        reload(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.follow_all_fragment, container, false);
        this.progressBar = view.findViewById(R.id.follow_all_progress);
        TextView button = (TextView) view.findViewById(R.id.follow_all_button);
        button.setOnClickListener(new FollowAllClickListener(this));
        this.followAllButton = new FollowAllButton(button);
        if (this.entryPoint == EntryPoint.Followers || this.entryPoint == EntryPoint.Following) {
            button.setVisibility(View.GONE);
        }
        if (isSignupFlow(this)) {
            View skip = view.findViewById(R.id.follow_all_skip_button);
            skip.setVisibility(View.VISIBLE);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmSkip();
                }
            });
        }
        updateLoadingState(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.progressBar = null;
        this.followAllButton = null;
    }

    /** The sign-up's skip: asked once more, then the step ends without following. */
    final void confirmSkip() {
        final Runnable skip = new Runnable() {
            @Override
            public void run() {
                finishSignupStep(FollowAllFragment.this, false);
            }
        };
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.follow_all_skip_confirm)
                .setPositiveButton(R.string.skip_text, new SkipConfirmClickListener(this, this.entryPoint, skip))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Loads the list again from the server. */
    public void reload(boolean showSpinner) {
        ApiRequest<UserListResponse> request = createListRequest();
        if (request == null) {
            return;
        }
        request.callback = new ListCallback(showSpinner);
        schedule(request);
    }

    private ApiRequest<UserListResponse> createListRequest() {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        ApiRequest<UserListResponse> request = new ApiRequest<>(this.userSession);
        request.responseHandler = new JsonResponseHandler<>(UserListResponse.class);
        if (this.entryPoint == EntryPoint.Likers || this.entryPoint == EntryPoint.CommentLikers) {
            // media/ID/likers/ for a post, media/ID/comment_likers/ for a comment.
            request.method = HttpMethod.GET;
            request.setPath("media/%s/%s/", arguments.getString(ARGUMENT_MEDIA_ID), this.entryPoint.value);
        } else if (this.entryPoint == EntryPoint.Followers || this.entryPoint == EntryPoint.Following) {
            request.method = HttpMethod.GET;
            request.setPath("friendships/%s/%s/", arguments.getString(ARGUMENT_LIST_USER_ID), this.entryPoint.value);
        } else if (this.entryPoint == EntryPoint.Facebook) {
            String token = arguments.getString(ARGUMENT_ACCESS_TOKEN);
            if (TextUtils.isEmpty(token)) {
                // Without a Facebook login there are no friends to list: the tabs ask for one.
                if (this.callbacks != null && this.callbacks.facebookShareController != null) {
                    this.callbacks.facebookShareController.login(FacebookPermission.PUBLISH_AS_SELF, FacebookEntryPoint.FOLLOW_PEOPLE);
                }
                return null;
            }
            request.method = HttpMethod.GET;
            request.path = "fb/find/";
            request.params.add("fb_access_token", token);
        } else {
            request.method = HttpMethod.POST;
            request.path = "address_book/link/";
            request.params.add("contacts", readContacts(getContext()));
        }
        return request.build();
    }

    /** The device's contacts as [{"phone_numbers": [...], "email_addresses": [...]}]; none without the permission. */
    static String readContacts(Context context) {
        JSONArray contacts = new JSONArray();
        try {
            addContacts(context, contacts, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, "phone_numbers");
            addContacts(context, contacts, ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.ADDRESS, "email_addresses");
        } catch (SecurityException | org.json.JSONException e) {
            // Contacts may not be read: the list is what could be read.
        }
        return contacts.toString();
    }

    private static void addContacts(Context context, JSONArray contacts, android.net.Uri uri, String column, String key) throws org.json.JSONException {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String value = cursor.getString(0);
                if (!TextUtils.isEmpty(value)) {
                    contacts.put(new JSONObject().put(key, new JSONArray().put(value)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Asks how the viewer stands with a loaded page's people, then puts the page into the list: a
     * row's follow tapped before that answer would be undone by it.
     */
    final class ListCallback extends ApiCallback<UserListResponse> {
        private final boolean showSpinner;

        ListCallback(boolean showSpinner) {
            this.showSpinner = showSpinner;
        }

        @Override
        public void onStart() {
            suggestedUsers.loading = true;
            if (this.showSpinner) {
                updateLoadingState(FollowAllFragment.this);
            }
        }

        @Override
        public void onSuccess(final UserListResponse response) {
            if (response.users.isEmpty()) {
                suggestedUsers.setUsers(response.users);
                return;
            }
            ApiRequest<FriendshipStatusRequests.StatusResponse> statuses = FriendshipStatusRequests.create(userSession, response.users, true);
            statuses.callback = new ApiCallback<FriendshipStatusRequests.StatusResponse>() {
                @Override
                public void onFinish() {
                    suggestedUsers.setUsers(response.users);
                    updateLoadingState(FollowAllFragment.this);
                }
            };
            schedule(statuses);
        }

        @Override
        public void onFail(ApiError<UserListResponse> error) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFinish() {
            suggestedUsers.loading = false;
            updateLoadingState(FollowAllFragment.this);
            if (fragment != null && fragment.getRefreshDelegate() != null) {
                fragment.getRefreshDelegate().setRefreshing(false);
            }
        }
    }
}
