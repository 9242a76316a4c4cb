/*
 * Tests the withdrawal flow, which runs settings, wallet, withdraw, payment options and cashout,
 * and ends in a status dialog. Each screen is opened through an interstitial, so enterAmount and
 * payWith use tapThroughAd and then wait for the next fragment. closeStatus waits for the server's
 * message dialog and closes it. Every test starts from SettingsTabTest's seeded balance of 25.00.
 */
package com.app.jilo.fragment;

import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;

import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Withdraw: amount, payment method, payout detail, request 100021 and the status dialog. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawFragmentTest extends SettingsTabTest {

    /**
     * Walks settings → wallet → withdraw, each step through an interstitial, and then types the
     * amount.
     */
    private void enterAmount(String amount) throws Exception {
        tapThroughAd(view(SettingFragment.class, R.id.ll_wallet));
        idleUntil(() -> fragment(WalletFragment.class) != null);
        tapThroughAd(view(WalletFragment.class, R.id.btn_cashout));
        idleUntil(() -> fragment(WithDrawFragment.class) != null);
        ((EditText) view(WithDrawFragment.class, R.id.edt_amount)).setText(amount);
    }

    /**
     * Chooses the payment method, goes on to cashout, enters the payout detail and submits it.
     */
    private void payWith(int method, String detail) throws Exception {
        view(PaymentOptionFragment.class, method).performClick();
        tapThroughAd(view(PaymentOptionFragment.class, R.id.rl_cashout));
        idleUntil(() -> fragment(CashoutFragment.class) != null);
        ((EditText) view(CashoutFragment.class, R.id.edt_wallet_detail)).setText(detail);
        view(CashoutFragment.class, R.id.rl_submit).performClick();
    }

    /**
     * Returns the dialog so that the caller can check whether it has closed.
     */
    private Dialog closeStatus(String msg) throws Exception {
        idleUntil(() -> dialogWith(msg) != null);
        Dialog status = dialogWith(msg);
        status.findViewById(R.id.iv_close).performClick();
        return status;
    }

    @Test
    public void withdrawalIsRequestedAndTheFlowGoesBackToTheStart() throws Exception {
        enterAmount("20");
        assertEquals("25.00 Coins", text(WithDrawFragment.class, R.id.txt_balance));
        tapThroughAd(view(WithDrawFragment.class, R.id.rl_submit));
        idleUntil(() -> fragment(PaymentOptionFragment.class) != null);
        assertEquals("Withdraw amount : 20 Coins", text(PaymentOptionFragment.class, R.id.txt_withdraw_amount));

        payWith(R.id.rb_paypal, " asha@pay.example ");
        // The amount typed on the withdraw screen carries through to cashout as "20 Coins".
        assertEquals("20 Coins", text(CashoutFragment.class, R.id.edt_amount));
        // The server formats the 20 as 20.00 in its message.
        closeStatus("Your withdrawal of 20.00 coins is requested");
        // A successful request pops the whole back stack, so the wallet fragment is gone as well.
        idleUntil(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertNull(fragment(WalletFragment.class));

        view(SettingFragment.class, R.id.txt_balance).performClick();
        // Refetching the balance shows 25.00 − 20 = 5.00.
        idleUntil(() -> text(SettingFragment.class, R.id.txt_balance).equals("5.00 Coins"));
    }

    @Test
    public void anEmptyAmountIsRefused() throws Exception {
        // A blank amount counts as empty: the message is shown, no interstitial appears and no
        // payment screen opens.
        enterAmount(" ");
        view(WithDrawFragment.class, R.id.rl_submit).performClick();
        idleUntil(() -> text(main.getWindow().getDecorView(), "Please enter amount") != null);
        assertNull(dialogWith("Close"));
        assertNull(fragment(PaymentOptionFragment.class));
    }

    @Test
    public void eachMethodAsksForItsDetailAndRefusesAnEmptyOne() throws Exception {
        enterAmount("5");
        tapThroughAd(view(WithDrawFragment.class, R.id.rl_submit));
        idleUntil(() -> fragment(PaymentOptionFragment.class) != null);
        // The email input type is the text class combined with the email variation, which is how
        // getInputType reports it.
        int email = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        Object[][] methods = {
                {R.id.rb_paytm, "paytm wallet number", InputType.TYPE_CLASS_PHONE},
                {R.id.rb_paypal, "paypal wallet address", email},
                {R.id.rb_bitcoin, "bitcoin wallet address", email}};
        for (Object[] method : methods) {
            // Each method labels the detail field with its own prompt and input type and refuses a
            // blank detail; back then returns to the payment options for the next method.
            payWith((Integer) method[0], "  ");
            assertEquals("Enter " + method[1], text(CashoutFragment.class, R.id.txt_with_type));
            assertEquals(method[2], ((EditText) view(CashoutFragment.class, R.id.edt_wallet_detail)).getInputType());
            idleUntil(() -> text(main.getWindow().getDecorView(), "Please enter " + method[1]) != null);
            assertNull(dialogWith("Close"));
            view(CashoutFragment.class, R.id.iv_back).performClick();
            idleUntil(() -> fragment(CashoutFragment.class) == null);
        }
    }

    @Test
    public void aRefusedWithdrawalShowsTheServerMessageAndStays() throws Exception {
        enterAmount("100");
        tapThroughAd(view(WithDrawFragment.class, R.id.rl_submit));
        idleUntil(() -> fragment(PaymentOptionFragment.class) != null);
        payWith(R.id.rb_paytm, "9000000002");
        // 100 is more than the 25.00 balance, so the server refuses the request and its message is
        // shown.
        Dialog status = closeStatus("Insufficient balance: you have 25.00 coins");
        idleUntil(() -> !status.isShowing());
        // A refusal pops nothing, and the four screens stay on the stack: wallet, withdraw,
        // payment options and cashout.
        assertEquals(4, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void leavingWhileTheAdClosesOpensNoPaymentOptions() throws Exception {
        enterAmount("20");
        tapThroughAd(view(WithDrawFragment.class, R.id.rl_submit));
        // Back right after the interstitial closes must stop the payment options from opening.
        main.onBackPressed();
        idle(400);
        assertNull(fragment(PaymentOptionFragment.class));
    }

    @Test
    public void leavingWhileTheAdClosesOpensNoCashout() throws Exception {
        enterAmount("20");
        tapThroughAd(view(WithDrawFragment.class, R.id.rl_submit));
        idleUntil(() -> fragment(PaymentOptionFragment.class) != null);
        tapThroughAd(view(PaymentOptionFragment.class, R.id.rl_cashout));
        main.onBackPressed();
        idle(400);
        assertNull(fragment(CashoutFragment.class));
    }

    @Test
    public void leavingBeforeTheWithdrawalIsAnsweredShowsNoDialog() throws Exception {
        enterAmount("20");
        tapThroughAd(view(WithDrawFragment.class, R.id.rl_submit));
        idleUntil(() -> fragment(PaymentOptionFragment.class) != null);
        payWith(R.id.rb_paypal, "asha@pay.example");
        Dialog loading = ShadowDialog.getLatestDialog();
        // Destroying main while the request is running closes the loading dialog and shows no
        // status dialog later.
        mainRun.pause().stop().destroy();
        idleUntil(() -> !loading.isShowing());
        assertNull(dialogWith("Your withdrawal of 20.00 coins is requested"));
    }
}
