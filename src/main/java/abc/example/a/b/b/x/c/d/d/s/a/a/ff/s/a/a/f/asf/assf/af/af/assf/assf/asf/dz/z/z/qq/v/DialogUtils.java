/*
 * Small UI helpers: a check for whether a package is installed, a keyboard hider, and two dialogs
 * that show a Facebook native ad under their content. Both dialogs use the same window setup (no
 * title, transparent background, half dim, custom animation). Each loads the ad into its binding's
 * nativeFrame through AdLoader2.loadFacebookNative before showing. They differ only in content:
 * one moves a caller's view into the dialog, and the other shows a message as the title.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.vilovideo.funnyclip.R;

public class DialogUtils {
  
    /**
     * Returns true when the package manager knows the name. A missing package surfaces as
     * NameNotFoundException and maps to false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showSendGiftDialog(View view, Context context){
        final Dialog dialog= new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount=0.5f;
        // Not cancelable, so back presses and outside taps do nothing; the close icon is the only
        // dismiss path set up here.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.send_gift_dialog, null);
        final CardDialogBinding binding = DataBindingUtil.bind(dialogView);
        binding.txtTitle.setTextColor(ResourceCompat.getColor(context,R.color.white));
        ((ViewGroup)view.getParent()).removeView(view);
        // Index 0 puts the moved view first in itemView, at full width and wrapped height.
        binding.itemView.addView(view,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.itemView.invalidate();
        
        // A failure to start the native ad is printed and ignored, so the dialog still opens.
        try {
            AdLoader2.loadFacebookNative(binding.nativeFrame, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        // setLayout is called after setContentView so the window spans the screen width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public static void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View created on the activity gives the call a view to read a
        // window token from.
        if (view == null) {
            view= new View(activity);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Same dialog setup as showSendGiftDialog but built from the withdraw layout, with msg as the
     * title text and no caller view moved in.
     */
    public static void showWithdrawStatusDialog(String msg, Context context){
        final Dialog dialog= new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount=0.5f;
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View view = LayoutInflater.from(context).inflate(R.layout.withdraw_status_dialog, null);
        final NativeCardDialogBinding binding = DataBindingUtil.bind(view);
        binding.txtTitle.setText(msg);
        binding.txtTitle.setTextColor(ResourceCompat.getColor(context,R.color.white));
        
        try {
            AdLoader2.loadFacebookNative(binding.nativeFrame, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
