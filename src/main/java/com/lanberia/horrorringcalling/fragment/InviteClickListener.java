/*
 * Handles the invite buttons. Action 0 copies the user's referral id to the clipboard and confirms
 * with a toast. Any other action builds a plain-text share message containing that id and the app
 * link, then opens the system chooser. Both paths read the id from the fragment's pref under the
 * key "refferal_id".
 */
package com.lanberia.horrorringcalling.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.R;

public final class InviteClickListener implements View.OnClickListener {

    public final int action;
    public final InviteFragment inviteFragment;

    public InviteClickListener(InviteFragment inviteFragment, int action) {
        this.action = action;
        this.inviteFragment = inviteFragment;
    }

    @Override
    public final void onClick(View v) {
        // Any nonzero action, not only 1, takes the share path.
        if (action != 0) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.SUBJECT", inviteFragment.getResources().getString(R.string.app_name));
            String shareMessage = inviteFragment.getResources().getString(R.string.share_msg);
            intent.putExtra("android.intent.extra.TEXT",
                    shareMessage + "\nUse my referral code " + inviteFragment.pref.getString("refferal_id")
                    + " on signup.\n\nDownload link:\n" + Fun.appLink);
            intent.setType("text/plain");
            inviteFragment.startActivity(Intent.createChooser(intent, "Share"));
        } else {
            // getSystemService with "clipboard" returns the ClipboardManager service, which is why
            // the cast is needed.
            ClipboardManager clipboardManager = (ClipboardManager) inviteFragment.context.getSystemService("clipboard");
            clipboardManager.setPrimaryClip(ClipData.newPlainText("link", inviteFragment.pref.getString("refferal_id")));
            Toast.makeText(inviteFragment.context, "Copied!", Toast.LENGTH_SHORT).show();
        }
    }
}
