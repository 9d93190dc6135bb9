/*
 * Loads the redeem history for the stored user id into a vertical list, with a shimmer placeholder
 * while the request runs. onCreateView creates the binding, attaches the adapter to historyList,
 * then sends the request. Both callbacks stop and hide the shimmer, then show either the filled
 * list or the no-data layout.
 */
package com.lanberia.horrorringcalling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanberia.horrorringcalling.adapter.RedeemHistoryAdapter;
import com.lanberia.horrorringcalling.databinding.FragmentRedeemHistoryBinding;
import com.lanberia.horrorringcalling.modal.RedeemHistoryResp;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Pref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemHistoryFragment extends Fragment {

    public FragmentActivity activity;
    public FragmentRedeemHistoryBinding binding;
    public RedeemHistoryAdapter adapter;
    /**
     * The list is created once per fragment and shared with the adapter. Because it outlives the
     * view, each response clears the items already there before adding its own.
     */
    public final ArrayList<RedeemHistoryResp> historyList = new ArrayList<>();
    public Pref pref;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new binding is inflated each time the view is created, while historyList lives as long
        // as the fragment.
        binding = FragmentRedeemHistoryBinding.inflate(getLayoutInflater());
        activity = requireActivity();
        pref = new Pref(activity);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RedeemHistoryAdapter(activity, historyList);
        binding.recyclerView.setAdapter(adapter);


        // The request is sent from onCreateView, so every time the view is created the history is
        // fetched again.
        ApiClient.getClient(activity).create(ApiInterface.class).getRedeemHistory(pref.getUserId()).enqueue(new Callback<List<RedeemHistoryResp>>() {
            @Override
            public void onResponse(@NonNull Call<List<RedeemHistoryResp>> call, @NonNull Response<List<RedeemHistoryResp>> response) {
                binding.shimmerLayout.stopShimmer();
                // Stop the shimmer and hide its overlay before hiding the layout.
                ShimmerFrameLayout shimmer = binding.shimmerLayout;
                if (shimmer.isShimmerVisible()) {
                    shimmer.hideShimmer();
                    shimmer.invalidate();
                }
                binding.shimmerLayout.setVisibility(View.GONE);

                // An empty list is handled like an unsuccessful response: the no-data layout is
                // shown and the list's visibility is left unchanged.
                if (response.isSuccessful() && response.body().size() != 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    historyList.clear();
                    historyList.addAll(response.body());
                    adapter.notifyDataSetChanged();
                } else {
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            // On failure the shimmer stops and the empty state is shown, as for an unsuccessful
            // response.
            @Override
            public void onFailure(@NonNull Call<List<RedeemHistoryResp>> call, @NonNull Throwable t) {
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.noDataLayout.setVisibility(View.VISIBLE);
            }
        });
        return binding.getRoot();
    }
}
