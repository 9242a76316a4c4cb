package com.app.jilo.basekiiputils;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipResult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import me.kiip.sdk.KiipFragmentCompat;

/**
 * Base fragment that attaches a KiipFragmentCompat and routes each KiipResult to it through
 * deliverKiipResult, which subclasses may override.
 */
public abstract class BaseFragment1 extends Fragment {

    /**
     * A reference to the shared Kiip fragment
     */
    private KiipFragmentCompat kiipFragment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d("kiip_fragment_tag", "onViewCreated");
        // The fragment goes into the host activity's manager, not this fragment's child manager,
        // and one already there under the tag is used again.
        // getActivity() is non-null here because the view exists only while attached.
        // commitAllowingStateLoss keeps the add from throwing after state is saved.
        kiipFragment = (KiipFragmentCompat) getActivity().getSupportFragmentManager().findFragmentByTag("kiip_fragment_tag");
        if (kiipFragment == null) {
            kiipFragment = new KiipFragmentCompat();
            getActivity().getSupportFragmentManager().beginTransaction().add(kiipFragment, "kiip_fragment_tag").commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart passes a listener to startSession and onStop passes a separate instance to
        // endSession.
        KiipManager.getInstance().startSession(new KiipManager.Callback() {
            @Override
            public void onFinished(KiipManager kiipManager, KiipResult kiipResult) {
                // Results come through deliverKiipResult, so an override sees every one.
                deliverKiipResult(kiipResult, kiipFragment);
            }

            @Override
            public void onFailed(KiipManager kiipManager, Exception e) {

            }
        });}

    @Override
    public void onStop() {
        super.onStop();

        KiipManager.getInstance().endSession(new KiipManager.Callback() {
            @Override
            public void onFinished(KiipManager kiipManager, KiipResult kiipResult) {
                deliverKiipResult(kiipResult, kiipFragment);
            }

            @Override
            public void onFailed(KiipManager kiipManager, Exception e) {

            }
        });
    }

    /**
     * Defines what a subclass should do with a callback upon delivery
     *
     * @param kiipResult  result delivered by the Kiip callback
     * @param fragment    Delivered fragment (ease of access)
     */
    public void deliverKiipResult( KiipResult kiipResult, KiipFragmentCompat fragment ) {
        Log.d("kiip_fragment_tag", "onViewCreated");
        // kiipFragment is set only in onViewCreated, so calling this earlier throws
        // NullPointerException.
        kiipFragment.showPoptart(kiipResult);
    }
}
