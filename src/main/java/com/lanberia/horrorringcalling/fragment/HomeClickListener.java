/*
 * Routes taps on the home screen to their targets. Each listener is bound to one HomeFragment and
 * one action number, both fixed at construction, and onClick switches on that number to start an
 * activity, show a dialog, swap in a fragment, open a link or dismiss a dialog. Several branches
 * read the shared static Const.config and skip their work while it is null, and some read user ids
 * from the fragment's pref. The fragment's activity, pref, resultDialog and bottomSheetDialog
 * fields must be set before a tap reaches a branch that uses them.
 */
package com.lanberia.horrorringcalling.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentTransaction;

import com.lanberia.horrorringcalling.CaptchaActivity;
import com.lanberia.horrorringcalling.GaneActivity;
import com.lanberia.horrorringcalling.PromoCodeActivity;
import com.lanberia.horrorringcalling.ScratchActivity;
import com.lanberia.horrorringcalling.WalletActivity;
import com.lanberia.horrorringcalling.modal.ConfigResponse;
import com.lanberia.horrorringcalling.util.Const;
import com.lanberia.horrorringcalling.R;
import com.alvarel.sdkone.offerwall.OfferWall;
import com.alvarel.sdkone.offerwall.OfferWallConfig;

public final class HomeClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so a different behaviour needs a different listener instance rather
     * than a change to this one.
     */
    public final int action;
    public final HomeFragment homeFragment;

    public HomeClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        // Some actions share a target: 3 and 4 both open the refer dialog, 6 and 7 both open the
        // wallet, and any number not listed falls to default, which dismisses bottomSheetDialog just
        // like 13.
        switch (action) {
            case 0:
                homeFragment.startActivity(new Intent(homeFragment.activity, GaneActivity.class));
                break;
            case 1:
                // As for the offerwall, the tap does nothing until the config has loaded.
                if (Const.config != null) {
                    // String.valueOf turns a null telegram link into the text "null" instead of
                    // throwing, so Uri.parse always receives a string.
                    homeFragment.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(String.valueOf(Const.config.getTelegramLink()))));
                }
                break;
            case 2:
                homeFragment.startActivity(new Intent(homeFragment.activity, PromoCodeActivity.class));
                break;
            case 3:
                homeFragment.showReferDialog();
                break;
            case 4:
                homeFragment.showReferDialog();
                break;
            case 5: {
                // Opens the offerwall for the current user
                ConfigResponse.DataItem config = Const.config;
                if (config != null) {
                    // The alvarel key comes from config and the unique id from prefs;
                    // OfferWallInitCallback is passed as the listener for the result.
                    OfferWall.init(new OfferWallConfig.Builder(homeFragment.activity, config.getAlvarelKey())
                            .setUniqueId(homeFragment.pref.getUserId())
                            .setFullscreenEnabled(true).build(), new OfferWallInitCallback(homeFragment));
                }
                break;
            }
            case 6:
                homeFragment.startActivity(new Intent(homeFragment.activity, WalletActivity.class));
                break;
            case 7:
                homeFragment.startActivity(new Intent(homeFragment.activity, WalletActivity.class));
                break;
            case 8:
                // Opens the CPA page in a custom tab with the user's id appended
                if (Const.config != null) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setUrlBarHidingEnabled(true);
                    builder.setToolbarColor(homeFragment.getResources().getColor(R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    // The "uid" string pref is appended directly, with no separator or encoding,
                    // and differs from the getUserId value the offerwall uses. For example, a cpa
                    // value ending in "sub=" and uid "42" give a URI ending in "sub=42".
                    Uri uri = Uri.parse(Const.config.getCpaUrl() + homeFragment.pref.getString("uid"));
                    Intent intent = customTabsIntent.intent;
                    intent.setData(uri);
                    // The tab is started for a result, so its result comes back to this fragment
                    // under request code 150.
                    homeFragment.startActivityForResult(intent, 150, null);
                }
                break;
            case 9:
                homeFragment.startActivity(new Intent(homeFragment.activity, CaptchaActivity.class));
                break;
            case 10: {
                InviteFragment fragment = new InviteFragment();
                // replace swaps InviteFragment into R.id.container, and addToBackStack(null) lets
                // Back undo the swap and return to the previous fragment.
                FragmentTransaction transaction = homeFragment.getFragmentManager().beginTransaction();
                transaction.replace(R.id.container, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }
            case 11:
                homeFragment.startActivity(new Intent(homeFragment.activity, ScratchActivity.class));
                break;
            case 12:
                // There is no null check here, so this action only works once resultDialog has
                // been created.
                homeFragment.resultDialog.dismiss();
                break;
            case 13:
                homeFragment.bottomSheetDialog.dismiss();
                break;
            default:
                homeFragment.bottomSheetDialog.dismiss();
                break;
        }
    }
}
