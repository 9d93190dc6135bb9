/*
 * Lists the current user's history entries in a RecyclerView, fetched from the server by user ID.
 * onCreateView binds the views, attaches a HistoryAdapter backed by the items list, starts the
 * request and returns the view at once. The asynchronous callback later stops the shimmer
 * placeholder and shows either the filled list or the empty view. Both callback paths end with the
 * shimmer container gone, and an empty list, an HTTP error or a network failure each lead to the
 * empty view.
 */
package com.lanberia.horrorringcalling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanberia.horrorringcalling.adapter.HistoryAdapter;
import com.lanberia.horrorringcalling.databinding.FragmentHistoryBinding;
import com.lanberia.horrorringcalling.modal.HistoryResp;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Pref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragment extends Fragment {

    public final ArrayList<HistoryResp> items = new ArrayList<>();

    public FragmentHistoryBinding binding;

    public HistoryAdapter adapter;

    public FragmentActivity activity;

    public Pref pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater falls back to the fragment's own.
        LayoutInflater layoutInflater = inflater;
        if (layoutInflater == null) {
            layoutInflater = getLayoutInflater();
        }
        // Bind the views by hand, failing with the ID of the first missing view.
        View view = layoutInflater.inflate(R.layout.fragment_history, null, false);
        int missingId = R.id.empty;
        RelativeLayout empty = ViewBindings.findChildViewById(view, R.id.empty);
        if (empty != null) {
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                missingId = R.id.shimmerViewContainer;
                ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(view, R.id.shimmerViewContainer);
                if (shimmerViewContainer != null) {
                    binding = new FragmentHistoryBinding((RelativeLayout) view, empty, recyclerView, shimmerViewContainer);
                    View v = binding.getRoot();

                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // to an activity.
                    activity = requireActivity();
                    pref = new Pref(activity);

                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    // items is final and handed to the adapter once. Responses refill this same
                    // list in place and never replace it.
                    adapter = new HistoryAdapter(activity, items);
                    binding.recyclerView.setAdapter(adapter);

                    ApiInterface apiService = ApiClient.getClient(activity).create(ApiInterface.class);
                    Call<List<HistoryResp>> call = apiService.getHistory(pref.getUserId());

                    // enqueue runs the request off the main thread and returns at once; Retrofit
                    // on Android delivers these callbacks on the main thread, so they may touch
                    // views directly.
                    call.enqueue(new Callback<List<HistoryResp>>() {
                        @Override
                        public void onResponse(Call<List<HistoryResp>> call, Response<List<HistoryResp>> response) {
                            // stopShimmer ends the animation; hideShimmer then clears the shimmer
                            // drawing if it is still visible, and GONE removes the container from
                            // the layout.
                            binding.shimmerViewContainer.stopShimmer();
                            // Hide the shimmer effect if it is still shown.
                            ShimmerFrameLayout shimmer = binding.shimmerViewContainer;
                            if (shimmer.isShimmerVisible()) {
                                shimmer.hideShimmer();
                                shimmer.invalidate();
                            }
                            binding.shimmerViewContainer.setVisibility(View.GONE);

                            if (response.isSuccessful()) {
                                // Example: a successful body of three entries replaces the list
                                // contents with those three and redraws. A successful empty array
                                // shows the empty view instead and leaves the RecyclerView's
                                // visibility as it is.
                                if (response.body().size() != 0) {
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                    items.clear();
                                    items.addAll(response.body());
                                    // notifyDataSetChanged rebinds every row, since the whole list
                                    // was replaced.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    binding.empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                binding.empty.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<HistoryResp>> call, Throwable t) {
                            binding.shimmerViewContainer.stopShimmer();
                            binding.shimmerViewContainer.setVisibility(View.GONE);
                            binding.empty.setVisibility(View.VISIBLE);
                        }
                    });

                    // The view returns before the response arrives; the callbacks update it later
                    // through the binding field.
                    return v;
                }
            }
        }
        // missingId names the last view looked up, which is the one that was missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
