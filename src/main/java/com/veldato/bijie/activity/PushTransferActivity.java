/*
 * Handles a tap on a push notification by reading its JSON payload from the intent, opening the
 * article it names through ArticleNavigator, and closing itself. PushUtil.useUriData chooses the
 * source: either the data URI's string or the "JMessageExtra" extra. The payload's n_extras gives
 * the content type and article id. Missing parts fall back to type "0" and an empty id.
 */
package com.veldato.bijie.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import app.news.main.util.ArticleNavigator;
import com.app.main.util.PushUtil;

import com.veldato.bijie.R;
import com.veldato.bijie.receiver.DestExtras;
import com.veldato.bijie.receiver.PushExtras;
import com.google.gson.Gson;

public final class PushTransferActivity extends AppCompatActivity {

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_push_transfer);
      initData();
   }

   public final void initData() {
      String jMessageExtra = "";
      if(PushUtil.useUriData()) {
         StringBuilder builder = (new StringBuilder()).append("");
         Intent intent = this.getIntent();
         Uri data = intent.getData();
         // When URI data is expected, a missing data URI ends here with a NullPointerException.
         if(data == null) {
            throw new NullPointerException();
         }

         jMessageExtra = builder.append(data.toString()).append("").toString();
      } else {
         Intent intent = this.getIntent();
         Bundle extras = intent.getExtras();
         // With no extras the payload stays the empty string. Gson parses that to null, so the
         // defaults below apply.
         if(extras != null) {
            jMessageExtra = extras.getString("JMessageExtra");
         }
      }
      StringBuilder logBuilder = (new StringBuilder()).append("jMessageExtra===");
      // getString returns null when "JMessageExtra" is absent, which leads to this throw.
      if(jMessageExtra == null) {
         throw new NullPointerException();
      }

      Log.d("jMessageExtra", logBuilder.append(jMessageExtra).toString());
      DestExtras destExtras = (new Gson()).fromJson(jMessageExtra, DestExtras.class);
      PushExtras n_extras = destExtras != null ? destExtras.getN_extras() : null;
      // These defaults are passed on when the payload has no n_extras.
      String content_type = "0";
      String articleid = "";
      if(n_extras != null) {
         content_type = n_extras.getContent_type();
         articleid = n_extras.getArticleid();
      }

      ArticleNavigator.open(this, content_type, articleid);
      // Finishes right after handing off, so this screen does not stay open.
      this.finish();
   }
}
