package com.lanberia.horrorringcalling.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanberia.horrorringcalling.databinding.FragmentInviteBinding;
import com.lanberia.horrorringcalling.util.Pref;

/**
 * Invite screen: shows the user's referral code, with a button that copies it (InviteClickListener
 * action 0) and one that shares the invite text (action 1).
 */
public class InviteFragment extends Fragment {

    public FragmentInviteBinding binding;
    public Context context;
    public Pref pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInviteBinding.inflate(inflater, container, false);
        context = requireActivity();
        pref = new Pref(context);
        binding.inviteCode.setText(pref.getString("refferal_id"));
        binding.copy.setOnClickListener(new InviteClickListener(this, 0));
        binding.share.setOnClickListener(new InviteClickListener(this, 1));
        return binding.getRoot();
    }
}
