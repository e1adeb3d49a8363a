/*
 * Shows a number as a row of sprites in a timed Scene. showNumber rebuilds and starts the scene,
 * render draws it each frame, and isDone reports when the scene has finished.
 */
package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.elvavio.core.Assets;
import com.elvavio.core.Scene;
import com.elvavio.core.Sprite;
import com.elvavio.forgetfulboy.GameApplication;

final public class NumberDisplay {

   private Scene scene = null;

   /**
    * digits[d] is the texture for digit d, filled in by the constructor.
    */
   private TextureRegion[] digits = new TextureRegion[10];

   public NumberDisplay() {

      scene = new Scene(1.5f);

      digits[0] = Assets.slotSmall2;
      digits[1] = Assets.slotSmall3;
      digits[2] = Assets.slotSmall4;
      digits[3] = Assets.slotSmall5;
      digits[4] = Assets.slotSmall6;
      digits[5] = Assets.iconMedium1;
      digits[6] = Assets.iconMedium2;
      digits[7] = Assets.iconMedium3;
      digits[8] = Assets.iconMedium4;
      digits[9] = Assets.iconMedium5;

   }

   public final void render(float delta, Matrix4 coord) {
      scene.render(delta, coord);
   }

   /**
    * Numbers 1 to 9 use one digit, while 10 and above use number / 10 and number % 10, so number
    * must stay below 100. Zero or less leaves the scene empty. For example, 25 under CN draws the
    * prefix at 265, 2 at 335, 5 at 395 and the suffix at 465. Two-digit rows start 30 units
    * further left than one-digit rows.
    */
   public final void showNumber(final int number) {

      scene.clear();

      if (GameApplication.language.equals("CN")) {
         if (number > 0 && number < 10) {
            scene.add(new Sprite(Assets.slotSmall1, 295, 200));
            scene.add(new Sprite(digits[number], 365, 200));
            scene.add(new Sprite(Assets.iconMedium6, 435, 200));
         }
         if (number >= 10) {
            scene.add(new Sprite(Assets.slotSmall1, 265, 200));
            scene.add(new Sprite(digits[number / 10], 335, 200));
            scene.add(new Sprite(digits[number % 10], 395, 200));
            scene.add(new Sprite(Assets.iconMedium6, 465, 200));
         }
      } else {
         if (number > 0 && number < 10) {
            scene.add(new Sprite(Assets.panelWide, 325, 200));
            scene.add(new Sprite(digits[number], 435, 200));
         }
         if (number >= 10) {
            scene.add(new Sprite(Assets.panelWide, 295, 200));
            scene.add(new Sprite(digits[number / 10], 405, 200));
            scene.add(new Sprite(digits[number % 10], 465, 200));
         }
      }

      scene.start();

   }

   public final boolean isDone() {
      return scene.finished;
   }

}
