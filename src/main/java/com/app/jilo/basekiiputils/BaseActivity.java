package com.app.jilo.basekiiputils;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.KiipResult;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import me.kiip.sdk.KiipFragmentCompat;

 /**
  * Base activity that attaches a KiipFragmentCompat and routes each KiipResult to it through
  * deliverKiipResult, which subclasses may override.
  */
 public abstract class BaseActivity extends AppCompatActivity {

     /**
      * A reference to the shared Kiip fragment
      */
     private KiipFragmentCompat kiipFragment;

     @Override
     protected void onCreate( Bundle savedInstanceState ) {
         super.onCreate(savedInstanceState);

         Log.d("kiip_fragment_tag", "onViewCreated");
         // The fragment is added by tag with no container, so it has no view; a recreated activity
         // keeps the one it restored. commitAllowingStateLoss keeps the add from throwing if state
         // was already saved, but the add may then be lost on restore.
         kiipFragment = (KiipFragmentCompat) getSupportFragmentManager().findFragmentByTag("kiip_fragment_tag");
         if (kiipFragment == null) {
             kiipFragment = new KiipFragmentCompat();
             getSupportFragmentManager().beginTransaction().add(kiipFragment, "kiip_fragment_tag").commitAllowingStateLoss();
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
         // kiipFragment is only set in onCreate, so calling this earlier throws
         // NullPointerException.
         kiipFragment.showPoptart(kiipResult);
     }
 }
