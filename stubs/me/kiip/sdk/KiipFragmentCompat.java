/*
 * Stand-in for the Kiip rewards SDK's KiipFragmentCompat (me.kiip.sdk), which no registry serves: a
 * view-less support Fragment that the app adds by tag and that shows a reward. showPoptart(result)
 * shows it as a plain dialog: a tap on the reward claims it (KiipManager hands it to the content
 * listener) and closes the dialog; Close just closes it. A null result shows nothing.
 */
package me.kiip.sdk;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipResult;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KiipFragmentCompat extends Fragment {

    /** Shows the reward, if there is one and this fragment is attached. */
    public void showPoptart(final KiipResult result) {
        if (result == null || getActivity() == null) {
            return;
        }
        final Dialog dialog = new Dialog(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView reward = new TextView(getActivity());
        reward.setText(result.getQuantity() + " " + result.getContent());
        reward.setOnClickListener(v -> {
            KiipManager.getInstance().claim(result);
            dialog.dismiss();
        });
        layout.addView(reward);
        Button close = new Button(getActivity());
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
    }
}
