/*
 * Shows a prompt as a timed Scene made of a side panel, a title and one of four banners picked at
 * random for the current language. show fills and starts the scene, render draws it, and isDone
 * reports its end.
 */
package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.elvavio.core.Assets;
import com.elvavio.core.Scene;
import com.elvavio.core.Sprite;
import com.elvavio.forgetfulboy.GameApplication;

import java.util.Random;

public final class PromptDialog {
   private Scene scene = null;

   /**
    * Each array holds four banners, matching nextInt(4) in show.
    */
   private TextureRegion[] cnTextures = new TextureRegion[] { Assets.titleStrip1, Assets.bannerLong1, Assets.bannerLong3,
         Assets.bannerLong5 }, enTextures = new TextureRegion[] {
          Assets.titleStrip3,
         Assets.bannerLong2, Assets.bannerLong4, Assets.bannerLong6 };

   public PromptDialog() {

      scene = new Scene(2.5f);

   }

   public final void render(float delta, Matrix4 coord) {
      scene.render(delta, coord);
   }

   public final boolean isDone() {
      return scene.finished;
   }

   public final void show() {

      scene.start();
      scene.clear();

      scene.add(new Sprite(Assets.panelTall, 560, 0));

      scene.add(new Sprite(Assets.titleWide, 160, 20));

      if (GameApplication.language.equals("CN")) {
         scene.add(new Sprite(cnTextures[new Random().nextInt(4)], 172, 88));
      } else {
         scene.add(new Sprite(enTextures[new Random().nextInt(4)], 172, 88));
      }

   }
}
