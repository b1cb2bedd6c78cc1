/*
 * Shows a paged list of push messages for the gym. Each load first asks Firebase for the device's
 * instance-id token, then requests one page of messages with that token. The first page creates
 * the adapter, and later pages are appended to it. The scroll listener, the load callbacks and
 * onPause all share the paging state (page, total, isLoading); onPause resets it, and onResume
 * always reloads from the first page.
 */
package com.weldaza.fma.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.Contact;
import com.weldaza.fma.j.a.navigation.ToolbarButtonsKt;
import com.weldaza.fma.model.GetAndroidMessagesResponse;
import com.weldaza.fma.network.requests.AndroidMessagesRequest;
import com.weldaza.fma.util.FcmRegistrationHelper;
import com.weldaza.fma.views.fragments.adapters.MessagesAdapter;
import com.weldaza.willowlondon.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import timber.log.Timber;

public class NotificationFragment extends BaseListFragment {


    //region Members

    private AndroidMessagesRequest messagesRequest;


    protected SwipeRefreshLayout swipeRefresh;
    private AppPreferences preferences;
    /**
     * Zero-based page index sent with each request; it is advanced before a next-page load and
     * stepped back if that load fails.
     */
    private int page;
    /**
     * Set when a next-page load starts and cleared in both callbacks, so scrolling cannot start a
     * second page load while one is pending.
     */
    private boolean isLoading;
    /**
     * Message count reported by the server; scrolling stops asking for pages once the list holds
     * this many rows.
     */
    private int total = 0;

    //endregion

    //region BaseFragment

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getFMAApplication().getCredentialsManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_notifications, container, false);

        // The title comes from the location's contact info and is left unchanged when there is
        // none.
        Contact contact = preferences != null && preferences.getLocationInfo() != null ? preferences.getLocationInfo().getContactInfo() : null;

        if (contact != null) {
            getActivity().setTitle(contact.getTitle());
        }

        setupList(result);
        TextView tv = (TextView) result.findViewById(android.R.id.empty);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, new IconDrawable(getActivity(), FontAwesomeIcons.fa_exclamation_circle).colorRes(R.color.menuPrimaryText).sizeDp(150), null, null);

        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (messagesRequest != null) {
            messagesRequest.cancel();
            messagesRequest = null;
        }
        // Everything is reset here because onResume reloads from the first page.
        swipeRefresh.setRefreshing(false);
        getDialogHelper().dismissProgressDialog();
        setListAdapter(null);
        page = 0;
        total = 0;
    }


    @Override
    public void onResume() {
        super.onResume();
        loadMessages(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.appToolbar);
        ToolbarButtonsKt.setupWithNavControllerTopDestinations(toolbar, Navigation.findNavController(view));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
    }

    private void onDeviceToken(InstanceIdResult instanceIdResult) {
        String refreshedToken = instanceIdResult.getToken();
        Timber.d("Device Token Id received");
        fetchMessages(refreshedToken);
    }

    private void onMessagesLoaded(GetAndroidMessagesResponse response) {
        if (getActivity() != null) {
            // Loading the list counts as reading the messages, so the shown notification and the
            // unread bubble are cleared.
            FcmRegistrationHelper.cancelNotification(getActivity());
        }
        FcmRegistrationHelper.setNotificationBubble(false);

        isLoading = false;
        total = response.getTotal();

        // A null adapter means this is the first page after a reset; later pages are appended to
        // the existing adapter.
        if (getListAdapter() == null) {
            setListAdapter(new MessagesAdapter(getActivity(), response.getMessages()));
        } else {
            ((MessagesAdapter) getListAdapter()).addAll(response.getMessages());
        }

        getDialogHelper().dismissProgressDialog();
        swipeRefresh.setRefreshing(false);
    }

    private void onMessagesError(VolleyError error) {
        // Undoes the increment from loadNextPage so the same page is requested again next time.
        if (page > 0) {
            page--;
        }
        isLoading = false;
        getDialogHelper().dismissProgressDialog();
        getDialogHelper().showErrorDialog(error);
        swipeRefresh.setRefreshing(false);
    }

    private void onRefreshed() {
        loadMessages(true);
    }

    //endregion

    //region Methods

    protected void loadMessages(boolean reset) {
        if (reset) {
            setListAdapter(null);
            page = 0;
        }
        // The blocking dialog is skipped during pull-to-refresh and during next-page loads, where
        // the spinner or the list footer shows progress instead.
        if (!swipeRefresh.isRefreshing() && !isLoading) {
            getDialogHelper().showProgressDialog();
        }

        // The token arrives asynchronously, and only a successful lookup goes on to fetchMessages.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this::onDeviceToken);
    }

    protected void loadNextPage() {
        page++;
        loadMessages(false);
    }

    private void fetchMessages(String registrationToken) {
        String gymId = preferences.getGymId();
        messagesRequest = new AndroidMessagesRequest(gymId, registrationToken, page, this::onMessagesLoaded, this::onMessagesError);
        messagesRequest.enqueue();
    }

    private void setupList(View root) {
        swipeRefresh = root.findViewById(R.id.swipe_container);
        swipeRefresh.setColorSchemeResources(R.color.primaryAction, R.color.navigationBarBackground, R.color.neutralAction, R.color.contactAction);
        swipeRefresh.setOnRefreshListener(this::onRefreshed);

        ListView listView = root.findViewById(android.R.id.list);
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.listview_footer_loading, listView, false);
        // Added as non-selectable so it cannot be tapped; the scroll listener shows it while a
        // page loads.
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Do nothing
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Load the next page once 70% of the loaded items have been reached
                if (firstVisibleItem + visibleItemCount >= (int) (totalItemCount * 0.7) && totalItemCount > 0 && !swipeRefresh.isRefreshing() && !isLoading && totalItemCount < total) {
                    footer.setVisibility(View.VISIBLE);
                    isLoading = true;
                    loadNextPage();
                } else {
                    footer.setVisibility(View.GONE);
                }
            }
        });
    }

    //endregion
}
