package com.app.jilo.basekiiputils;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.dkb;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.dkf;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import me.kiip.sdk.KiipFragmentCompat;

 /**
  * Base activity that attaches a KiipFragmentCompat and routes each dkf result to it through
  * deliverKiipResult, which subclasses may override.
  */
 public abstract class BaseActivity extends AppCompatActivity {

     /**
      * A reference to the shared Kiip fragment
      */
     private KiipFragmentCompat kiipFragment;

     @Override
     public void onCreate( Bundle savedInstanceState ) {
         super.onCreate(savedInstanceState);

         Log.d("kiip_fragment_tag", "onViewCreated");
         // The fragment is added by tag with no container, so it has no view.
         // commitAllowingStateLoss keeps the add from throwing if state was already saved, but the
         // add may then be lost on restore.
         kiipFragment = new KiipFragmentCompat();
         getSupportFragmentManager().beginTransaction().add(kiipFragment, "kiip_fragment_tag").commitAllowingStateLoss();
     }

     @Override
     public void onStart() {
         super.onStart();

         // onStart passes a listener to b and onStop passes a separate instance to c.
         dkb.aum().b(new dkb.a() {
             @Override
             public void a(dkb kiipManager, dkf kiipResult) {
                 // Results come through deliverKiipResult, so an override sees every one.
                 deliverKiipResult(kiipResult, new KiipFragmentCompat());
             }

             @Override
             public void a(dkb kiipManager, Exception e) {

             }
         });}

     @Override
     public void onStop() {
         super.onStop();

         dkb.aum().c(new dkb.a() {
             @Override
             public void a(dkb kiipManager, dkf kiipResult) {
                 deliverKiipResult(kiipResult, new KiipFragmentCompat());
             }

             @Override
             public void a(dkb kiipManager, Exception e) {

             }
         });
     }

     /**
      * Defines what a subclass should do with a callback upon delivery
      *
      * @param kiipResult  result delivered by the Kiip callback
      * @param fragment    Delivered fragment (ease of access)
      */
     public void deliverKiipResult( dkf kiipResult, KiipFragmentCompat fragment ) {
         Log.d("kiip_fragment_tag", "onViewCreated");
         // kiipFragment is only set in onCreate, so calling this earlier throws
         // NullPointerException.
         kiipFragment.c(kiipResult);
     }
 }
