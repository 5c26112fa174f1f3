/*
 * Tests saving, updating, deleting, picking and auto-filling stored login accounts. Accounts are
 * written through saveCredentials and read back with loadCredentials. The page reports a login to
 * the activity through the JavaScript interface named Android, and each fill is checked against
 * the last evaluated script.
 */
package com.solvevo.produksivoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActivityAction;
import unnamed.DialogClickListener;
import unnamed.SavedAccount;

public class LoginTest extends AppTest {
    private void saveAccounts(String... users) {
        SavedAccount[] accounts = new SavedAccount[users.length];
        for (int i = 0; i < users.length; i++) {
            // Each password is the user name with pw- in front, so later fill checks know the
            // value to expect.
            accounts[i] = new SavedAccount(users[i], "pw-" + users[i]);
        }
        activity.saveCredentials(Arrays.asList(accounts));
    }

    private AlertDialog pageReportsLogin(String user, String password) {
        // The reset comes first, so a null latest dialog afterwards means the login report showed
        // no dialog at all.
        ShadowAlertDialog.reset();
        ((MainActivity.PageBridge) page().getJavascriptInterface("Android")).onLogin(user, password);
        idle(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void autoLoginPicksTheLastUsedAccount() {
        saveAccounts("a@x", "b@x");
        activity.getSharedPreferences(activity.credentialsPrefsName, 0).edit().putString("last_used_email", "b@x").apply();
        page().getWebViewClient().onPageFinished(activity.webView, "http://127.0.0.1:8080/login");
        idle(500);
        // The first probe answers that the password field is absent; 300 ms later the app probes
        // again and fills once the field is there.
        answer("input[type=password]", "false");
        idle(300);
        answer("input[type=password]", "true");
        // The last-used preference picks the second saved account over the first one.
        assertTrue(page().getLastEvaluatedJavascript().contains("\"b@x\""));
        assertTrue(page().getLastEvaluatedJavascript().contains("\"pw-b@x\""));
    }

    @Test
    public void noSavedAccountFillsNothing() {
        new ActivityAction(activity, 27).run();
        assertTrue(page().getLastEvaluatedJavascript().contains("__pvHook"));
    }

    @Test
    public void newLoginIsSavedChangedOneUpdatedKnownOneLeft() {
        AlertDialog save = pageReportsLogin("new@x", "secret");
        assertEquals("Simpan Akun?", shadowTitle(save));
        click(save, AlertDialog.BUTTON_POSITIVE);
        // The only saved entry holds the password that was just confirmed.
        assertEquals("secret", activity.loadCredentials().get(0).password);

        AlertDialog update = pageReportsLogin("new@x", "changed");
        assertEquals("Perbarui Password?", shadowTitle(update));
        click(update, AlertDialog.BUTTON_POSITIVE);
        List<SavedAccount> accounts = activity.loadCredentials();
        assertEquals(1, accounts.size());
        assertEquals("changed", accounts.get(0).password);

        // Same user and same password means nothing to save or update, so no dialog appears.
        assertNull(pageReportsLogin("new@x", "changed"));
    }

    private static String shadowTitle(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void deletesTheCheckedAccounts() {
        saveAccounts("a@x", "b@x", "c@x");
        // Opening with position 0 shows a dialog whose view has a ListView of the saved accounts
        // as its first child.
        new DialogClickListener(activity, activity.loadCredentials(), 2).onClick(null, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) ((LinearLayout) org.robolectric.Shadows.shadowOf(dialog).getView()).getChildAt(0);
        list.performItemClick(null, 0, 0);
        // Checking positions 0 and 2 and then confirming removes the first and third accounts,
        // leaving only the middle one.
        list.performItemClick(null, 2, 2);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(1, activity.loadCredentials().size());
        assertEquals("b@x", activity.loadCredentials().get(0).username);
    }

    @Test
    public void pickedAccountFillsTheLoginFields() {
        saveAccounts("a@x", "b@x");
        new ActivityAction(activity, 20).run();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout form = (LinearLayout) org.robolectric.Shadows.shadowOf(login).getView();
        // Child 2 of the login form opens the account picker; the picker's child 1 is the second
        // saved account.
        form.getChildAt(2).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((LinearLayout) org.robolectric.Shadows.shadowOf(picker).getView()).getChildAt(1).performClick();
        assertFalse(picker.isShowing());
        assertEquals("b@x", ((EditText) form.getChildAt(0)).getText().toString());
        assertEquals("pw-b@x", ((EditText) form.getChildAt(1)).getText().toString());
        // Confirming the filled form sends a script that carries the picked account's password.
        click(login, AlertDialog.BUTTON_POSITIVE);
        assertTrue(page().getLastEvaluatedJavascript().contains("\"pw-b@x\""));
    }
}
