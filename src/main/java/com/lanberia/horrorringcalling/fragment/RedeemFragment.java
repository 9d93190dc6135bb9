/*
 * Lists the redeem options in a two-column grid and handles taps on them. onCreateView builds the
 * binding, the dialogs and the adapter, then fetches the options; the callback fills redeemList in
 * place, so the adapter, which holds the same list, only needs notifying. A UPI tap reuses one
 * form dialog whose submit leads to submitRedeem, which posts the request and reports through
 * showResultDialog. activity, pref and the dialogs are set in onCreateView, so every other method
 * depends on it having run.
 */
package com.lanberia.horrorringcalling.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.lanberia.horrorringcalling.OtherRedeemActivity;
import com.lanberia.horrorringcalling.R;
import com.lanberia.horrorringcalling.RedeemActivity;
import com.lanberia.horrorringcalling.RedeemSubmitClickListener;
import com.lanberia.horrorringcalling.adapter.RedeemAdapter;
import com.lanberia.horrorringcalling.databinding.FragmentRedeemBinding;
import com.lanberia.horrorringcalling.modal.RedeemResp;
import com.lanberia.horrorringcalling.modal.SpinResponse;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.services.WebApi;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.OnItemClickListener;
import com.lanberia.horrorringcalling.util.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The redeem options of the bottom navigation. A UPI option opens the redeem form, sent as
 * RedeemActivity sends it; any other option opens OtherRedeemActivity with the option's details.
 */
public class RedeemFragment extends Fragment implements OnItemClickListener {

    public FragmentActivity activity;
    public FragmentRedeemBinding binding;
    public Pref pref;
    public RedeemAdapter adapter;
    /**
     * The same list object is given to the adapter, so entries added here appear once the adapter
     * is notified.
     */
    public final ArrayList<RedeemResp> redeemList = new ArrayList<>();
    public AlertDialog loadingDialog, resultDialog, redeemDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRedeemBinding.inflate(inflater);
        activity = requireActivity();
        pref = new Pref(activity);
        loadingDialog = Fun.createLoadingDialog(activity);
        resultDialog = Fun.createResultDialog(activity);

        // One form for every UPI option, as in RedeemActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated once with no parent, so every UPI tap shows the same views and only the submit
        // listener changes.
        builder.setView(inflater.inflate(R.layout.layout_redeem_item, null));
        redeemDialog = builder.create();
        // The window gets a white background. Tapping outside does not close the form, but the
        // back key still can, since setCancelable is left unchanged.
        Objects.requireNonNull(redeemDialog.getWindow()).setBackgroundDrawableResource(R.color.white);
        redeemDialog.setCanceledOnTouchOutside(false);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new RedeemAdapter(activity, redeemList);
        adapter.listener = this;
        binding.recyclerView.setAdapter(adapter);

        // The callback runs on the main thread through the executor ApiClient sets, so it can
        // touch the adapter directly. A non-successful response or a null body leaves the list
        // empty with no message. Only a transport or conversion failure reaches onFailure and
        // shows a toast.
        ApiClient.getClient(activity).create(ApiInterface.class).getRedeemList().enqueue(new Callback<List<RedeemResp>>() {
            @Override
            public void onResponse(@NonNull Call<List<RedeemResp>> call, @NonNull Response<List<RedeemResp>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    redeemList.addAll(response.body());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<RedeemResp>> call, @NonNull Throwable t) {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onItemClick(View v, int position) {
        // position must index redeemList; get throws for -1 or for anything past the end.
        RedeemResp item = redeemList.get(position);
        // Calling equalsIgnoreCase on the literal handles a null type, which falls to the else
        // branch. Both UPI and upi open the form.
        if ("upi".equalsIgnoreCase(item.getType())) {
            redeemDialog.show();
            EditText phone = redeemDialog.findViewById(R.id.phone);
            Button btnSubmit = redeemDialog.findViewById(R.id.submit);
            ImageView itemImage = redeemDialog.findViewById(R.id.image);
            // The image path is BASE_URL followed by images/ and the option's file name, e.g.
            // images/upi.png.
            Glide.with(activity).load(WebApi.Api.BASE_URL + "images/" + item.getImage()).into(itemImage);
            // setOnClickListener replaces the previous listener, so the button always carries the
            // position of the latest tap.
            btnSubmit.setOnClickListener(new RedeemSubmitClickListener(this, phone, btnSubmit, position, 1));
        } else {
            // The extras OtherRedeemActivity reads, all as Strings.
            Intent intent = new Intent(activity, OtherRedeemActivity.class);
            intent.putExtra("amount", String.valueOf(item.getAmount()));
            intent.putExtra("coin", String.valueOf(item.getCoin()));
            intent.putExtra("description", item.getDescription());
            intent.putExtra("id", item.getRedeemId());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("hint", item.getHint());
            intent.putExtra("image", item.getImage());
            intent.putExtra("type", item.getType());
            startActivity(intent);
        }
    }

    /**
     * The fragment's submit (RedeemSubmitClickListener in fragment mode): the UPI id must contain
     * "@"; the button stays disabled while the request is in flight.
     */
    public static void submitRedeem(RedeemFragment fragment, EditText upiField, Button submitButton, int position) {
        // The text is trimmed first, then an @ anywhere is required. For example, name@bank
        // passes, while 98765 gets a toast and returns before the button or the loading dialog is
        // touched.
        if (!upiField.getText().toString().trim().contains("@")) {
            Toast.makeText(fragment.activity, "Please Enter valid UPI ID", Toast.LENGTH_SHORT).show();
            return;
        }
        // The try covers only the synchronous steps, such as redeemList.get and building the
        // payload. An exception there restores the button, hides the loading dialog and shows a
        // toast; network errors arrive in onFailure instead.
        try {
            submitButton.setEnabled(false);
            submitButton.setAlpha(0.7F);
            fragment.loadingDialog.show();
            RedeemResp item = fragment.redeemList.get(position);
            ApiClient.getClient(fragment.activity).create(ApiInterface.class)
                    .sendRequest(RedeemActivity.buildRedeemPayload(fragment.activity, upiField.getText().toString().trim(),
                            item.getType(), fragment.pref.getUserId(), item.getRedeemId(), fragment.pref.getToken()))
                    .enqueue(new Callback<SpinResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<SpinResponse> call, @NonNull Response<SpinResponse> response) {
                            // The button and loading dialog are restored before the body is read,
                            // so every response path leaves the form usable again.
                            fragment.loadingDialog.dismiss();
                            submitButton.setEnabled(true);
                            submitButton.setAlpha(1F);
                            SpinResponse body = response.body();
                            // Retrofit gives a null body for a non-2xx reply, so such replies end
                            // here with a toast rather than a dialog.
                            if (body == null) {
                                Toast.makeText(fragment.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Success needs both an HTTP success and status 1. The returned
                            // balance is then stored under walletbal, the same key Pref.setBalance
                            // writes.
                            if (response.isSuccessful() && body.getStatus() == 1) {
                                fragment.pref.putInt(body.getBalance(), "walletbal");
                                fragment.showResultDialog(body.getData(), "Congratulation", true);
                            } else {
                                fragment.showResultDialog(body.getData(), "Oops", false);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SpinResponse> call, @NonNull Throwable t) {
                            fragment.loadingDialog.dismiss();
                            submitButton.setEnabled(true);
                            submitButton.setAlpha(1F);
                        }
                    });
        } catch (Exception e) {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1F);
            fragment.loadingDialog.dismiss();
            Toast.makeText(fragment.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the shared result dialog: the message goes in messageTV and the title in detailTV,
     * colored by outcome. A success or failure animation loops until close is tapped. show() runs
     * first so the lookups find the views.
     */
    public void showResultDialog(String message, String title, boolean success) {
        resultDialog.show();
        TextView messageText = resultDialog.findViewById(R.id.messageTV);
        TextView titleText = resultDialog.findViewById(R.id.detailTV);
        LottieAnimationView lottie = resultDialog.findViewById(R.id.lottie);
        messageText.setText(message);
        titleText.setText(title);
        titleText.setTextColor(Color.parseColor(success ? "#2ABF88" : "#ff0000"));
        lottie.setAnimation(success ? R.raw.success : R.raw.failed);
        lottie.playAnimation();
        lottie.loop(true);
        resultDialog.findViewById(R.id.close).setOnClickListener(view -> resultDialog.dismiss());
    }
}
