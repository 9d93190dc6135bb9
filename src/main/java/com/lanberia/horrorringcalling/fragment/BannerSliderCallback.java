package com.lanberia.horrorringcalling.fragment;

import com.lanberia.horrorringcalling.adapter.SliderAdapterExample;
import com.lanberia.horrorringcalling.modal.BannerResponse;
import com.lanberia.horrorringcalling.util.imageslider.SliderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BannerSliderCallback implements Callback<BannerResponse> {
    public final HomeFragment fragment;
    public final SliderView banner;

    public BannerSliderCallback(HomeFragment fragment, SliderView sliderView) {
        this.fragment = fragment;
        banner = sliderView;
    }

    /**
     * The adapter is set only when the response is successful and the list is non-empty. An empty
     * list or a failure leaves the slider as it was.
     */
    public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
        if (response.isSuccessful()
                && response.body().getData().size() != 0) {
            SliderAdapterExample adapter = new SliderAdapterExample(response.body().getData());
            banner.setSliderAdapter(adapter);
        }
    }

    public void onFailure(Call<BannerResponse> call, Throwable t) {}
}
