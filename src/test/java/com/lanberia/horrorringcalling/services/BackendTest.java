package com.lanberia.horrorringcalling.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.lanberia.horrorringcalling.DataClient;
import com.lanberia.horrorringcalling.modal.HistoryResp;
import com.lanberia.horrorringcalling.modal.LoginResponse;
import com.lanberia.horrorringcalling.modal.RedeemHistoryResp;
import com.lanberia.horrorringcalling.modal.SpinResponse;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

/**
 * The app's request builders, cipher and Retrofit service against the backend stand-in.
 * Shipped users: 1 demo@example.com / demo1234 (1500 coins, code DEMO01), 2 player (120, PLAY02).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no screen is involved
public class BackendTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ApiInterface api;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        api = ApiClient.getClient(context).create(ApiInterface.class);
    }

    private SpinResponse request(String type, String value, String extra, String uid) throws Exception {
        return api.sendRequest(Fun.buildRequest(context, extra, type, value, uid, "token")).execute().body();
    }

    private LoginResponse login(String name, String email, String uid, String type) throws Exception {
        return api.login(Fun.buildLoginRequest(context, name, email, uid, "device", "", type, null)).execute().body();
    }

    @Test
    public void encryptedRequestIsReadAndPlainTextRefused() throws Exception {
        assertEquals("Enter valid Phone no.", request("phone", "12345", null, "1").getMessage());
        assertEquals(1, request("phone", "9123456789", null, "1").getStatus());
        assertEquals("9123456789", login("", "", "01010101", "").getUser().getPhone());

        assertEquals(400, api.sendRequest("{\"type\":\"refBal\",\"uid\":\"1\"}").execute().code());
    }

    @Test
    public void googleLoginCreatesOnSignOnlyAndDemoSignInChecksPassword() throws Exception {
        assertEquals(404, login("Ann", "ann@example.com", "g-ann", "").getCode());
        LoginResponse created = login("Ann", "ann@example.com", "g-ann", "sign");
        assertEquals(201, created.getCode());
        assertNotNull(created.getUser().getToken());
        assertEquals(10, created.getUser().getBalance());
        LoginResponse again = login("", "", "g-ann", "");
        assertEquals(created.getUser().getUserId(), again.getUser().getUserId());
        assertEquals(403, login("", "", "100000000000000000003", "").getCode());

        LoginResponse demo = api.userSign(Fun.buildLoginRequest(context, "demo1234", "demo@example.com", "01010101", "", "", "sign", "")).execute().body();
        assertEquals(201, demo.getCode());
        assertEquals("1", demo.getUser().getUserId());
        LoginResponse wrong = api.userSign(Fun.buildLoginRequest(context, "demo123", "demo@example.com", "01010101", "", "", "sign", "")).execute().body();
        assertEquals(401, wrong.getCode());
        assertEquals("Invalid email or password", wrong.getMessage());
    }

    @Test
    public void spinPaysWheelPrizesUntilTheDailyLimit() throws Exception {
        SpinResponse start = api.playGame(Fun.buildRequest(context, null, "gamef", "0", "2", "token")).execute().body();
        assertEquals(10, start.getLimit());
        assertEquals(0, api.playGame(Fun.buildRequest(context, "16", "gamec", "10", "2", "token")).execute().body().getStatus());
        for (int i = 1; i <= 10; i++) {
            SpinResponse won = api.playGame(Fun.buildRequest(context, "12", "gamec", "0", "2", "token")).execute().body();
            assertEquals(1, won.getStatus());
            assertEquals(10 - i, won.getLimit());
        }
        SpinResponse over = api.playGame(Fun.buildRequest(context, "12", "gamec", "0", "2", "token")).execute().body();
        assertEquals(0, over.getStatus());
        assertEquals(120 + 10 * 12, over.getBalance());
    }

    @Test
    public void scratchCreditsOnlyPrizesWithinItsBounds() throws Exception {
        SpinResponse start = api.spin(Fun.buildRequest(context, null, "scratchf", "0", "2", "token")).execute().body();
        assertEquals(5, start.getLimit());
        assertEquals(5, start.getMin());
        assertEquals(50, start.getMax());
        assertEquals("Invalid prize", api.spin(Fun.buildRequest(context, "51", "spinc", "5", "2", "token")).execute().body().getData());
        assertEquals("Invalid prize", api.spin(Fun.buildRequest(context, "4", "spinc", "5", "2", "token")).execute().body().getData());
        for (int i = 0; i < 5; i++) {
            assertEquals(1, api.spin(Fun.buildRequest(context, "50", "spinc", "5", "2", "token")).execute().body().getStatus());
        }
        SpinResponse over = api.spin(Fun.buildRequest(context, "50", "spinc", "0", "2", "token")).execute().body();
        assertEquals(0, over.getStatus());
        assertEquals(0, over.getLimit());
        assertEquals(120 + 5 * 50, over.getBalance());
    }

    @Test
    public void promoCodeCountsOncePerUser() throws Exception {
        SpinResponse first = DataClient.getInstance().postPromo("WELCOME50", "2", "device").execute().body();
        assertEquals(1, first.getStatus());
        assertEquals(170, first.getBalance());
        SpinResponse second = DataClient.getInstance().postPromo("WELCOME50", "2", "device").execute().body();
        assertEquals("Promo code already used", second.getMessage());
        assertEquals(1, DataClient.getInstance().postPromo("WELCOME50", "1", "device").execute().body().getStatus());
        assertEquals("Invalid promo code", DataClient.getInstance().postPromo("NOPE", "1", "device").execute().body().getMessage());
    }

    // The payload RedeemActivity.buildRedeemPayload sends
    private SpinResponse redeem(String uid, String optionId) throws Exception {
        JsonObject object = new JsonObject();
        object.addProperty("type", "redeem");
        object.addProperty("userdetail", "user@upi");
        object.addProperty("uid", uid);
        object.addProperty("rdmid", optionId);
        object.addProperty("wallx", Fun.buildWalletKey(uid, context.getPackageName()));
        return api.redeem(Pref.encrypt(object.toString())).execute().body();
    }

    @Test
    public void redeemNeedsTheBalanceAndIsDeductedAndListed() throws Exception {
        assertEquals("Insufficient balance", redeem("2", "1").getData());
        assertEquals(0, api.getRedeemHistory("2").execute().body().size());

        SpinResponse done = redeem("1", "1");
        assertEquals(1, done.getStatus());
        assertEquals(500, done.getBalance());
        List<RedeemHistoryResp> redeemed = api.getRedeemHistory("1").execute().body();
        assertEquals(1, redeemed.size());
        assertEquals("10", redeemed.get(0).getAmount());
        HistoryResp debit = api.getHistory("1").execute().body().get(0);
        assertEquals("debit", debit.getType());
        assertEquals("1000", debit.getAmount());
    }

    @Test
    public void referBonusNeedsAnotherUsersCodeOnce() throws Exception {
        assertEquals("Invalid refer code", api.postRequest(Fun.buildRequest(context, null, "referbonus", "BAD1", "2", "token")).execute().body().getMessage());
        assertEquals("You cannot use your own refer code", request("referbonus", "PLAY02", null, "2").getMessage());
        assertEquals(170, request("referbonus", "DEMO01", null, "2").getBalance());
        assertEquals("Refer code already applied", request("referbonus", "DEMO01", null, "2").getMessage());
        assertEquals(1550, request("refBal", null, null, "1").getBalance());
    }
}
