package buzz.binge.mobile.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

import buzz.binge.mobile.AppTest;
import buzz.binge.mobile.R;
import buzz.binge.mobile.model.customer.CustomerInformationModel;
import buzz.binge.mobile.network.BaseUrlCollection;
import buzz.binge.mobile.screen.login.LoginActivity;
import buzz.binge.mobile.screen.login.PreLoginActivity;
import buzz.binge.mobile.screenX.genre_content.ActivityUserGenrePreference;
import buzz.binge.mobile.utils.Constant;
import buzz.binge.mobile.utils.Utility;

/** Rules of login: phone number per country, OTP field, is_active gate, what logout keeps. (Login type: StartRulesTest.) */
public class LoginRulesTest extends AppTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final String msisdn = Constant.Companion.getMSISDN(), country = Constant.Companion.getCOUNTRY_NAME_CODE();

    /** The pre-login screen, its location permission request left unanswered. */
    private PreLoginActivity preLogin(String nameCode) {
        PreLoginActivity p = Robolectric.buildActivity(PreLoginActivity.class,
                new Intent(app, PreLoginActivity.class).putExtra(country, nameCode)).setup().get();
        while (shadowOf(p).getNextStartedActivity() != null) ;
        return p;
    }

    private static Intent submit(PreLoginActivity p, String number) {
        ((EditText) p.findViewById(R.id.et_phone)).setText(number);
        p.findViewById(R.id.rlMobileLogin).performClick();
        return shadowOf(p).getNextStartedActivity();
    }

    @Test
    public void bdNumbersAreCheckedOthersTakeTheDialCodeAndThePickerSwitchesBaseUrl() {
        PreLoginActivity p = preLogin("BD");
        ((CheckBox) p.findViewById(R.id.checkbox)).setChecked(true);
        assertEquals("01712345678", submit(p, "1712345678").getStringExtra(msisdn));
        assertNull(submit(p, "2712345678"));
        assertNull(submit(p, "17123456789"));
        assertNull(submit(p, ""));
        CountryCodePicker picker = p.findViewById(R.id.countryCodePicker);
        picker.setCountryForNameCode("IN");
        assertEquals(BaseUrlCollection.GLOBAL_BASE_URL, BaseUrlCollection.Companion.getBASE_URL());
        Intent in = submit(p, "98765");
        assertEquals("+9198765", in.getStringExtra(msisdn));
        assertEquals("IN", in.getStringExtra(country));
        picker.setCountryForNameCode("BD");
        assertEquals(BaseUrlCollection.BD_BASE_URL, BaseUrlCollection.Companion.getBASE_URL());
    }

    @Test
    public void anEmptyCodeIsNotSent() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra(msisdn, "01714000041")).setup().get();
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter a valid OTP", ((EditText) a.findViewById(R.id.et_otp)).getError().toString());
        assertFalse(a.dialog.isShowing());
    }

    private static CustomerInformationModel customer(int active) {
        return new Gson().fromJson("{\"customer\":{\"id\":42,\"is_active\":" + active + ",\"status_id\":2},\"is_success\":true,\"token\":\"t\"}",
                CustomerInformationModel.class);
    }

    @Test
    public void onlyAnActiveCustomerIsSignedIn() {
        PreLoginActivity p = preLogin("IN");
        p.performLoginTask(customer(0), "01714000051");
        assertFalse(prefs.contains(Constant.Companion.getID()));
        assertNull(shadowOf(p).getNextStartedActivity());
        p.performLoginTask(customer(1), "01714000051");
        assertEquals("Bearer t", prefs.getString(Constant.Companion.getTOKEN(), ""));
        assertEquals("01714000051", prefs.getString(msisdn, ""));
        assertEquals("IN", prefs.getString(country, ""));
        assertEquals(Constant.Companion.getPrime(), prefs.getString(Constant.Companion.getPrime_KEY(), ""));
        assertEquals(ActivityUserGenrePreference.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(p.isFinishing());
    }

    @Test
    public void removeDataKeepsOnlyTheCountry() {
        prefs.edit().putString(Constant.Companion.getTOKEN(), "Bearer t").putString(Constant.Companion.getID(), "42")
                .putString(msisdn, "01714000061").putString(country, "IN").commit();
        SharedPreferences cache = app.getSharedPreferences("ApiCacheSharedPreference", Context.MODE_PRIVATE);
        cache.edit().putString("USER_API_RESPONSE", "{}").commit();
        Utility.removeData(app);
        assertEquals(Collections.singletonMap(country, "IN"), prefs.getAll());
        assertTrue(cache.getAll().isEmpty());
    }
}
