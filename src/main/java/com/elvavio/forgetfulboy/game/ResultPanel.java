/*
 * Draws the end-of-game results: a panel with language-specific labels, the best and current
 * scores, and a continue button. show plays the result sound, reveals the button, and reads the
 * best score from the platform's "best" key and the current score from PlayController. render
 * draws those values, so show must run first for the numbers to be current. render calls begin and
 * end on the batch itself, so the batch must not already be drawing.
 */
package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.elvavio.core.Assets;
import com.elvavio.core.ClickableActor;
import com.elvavio.core.Label;
import com.elvavio.core.SceneStage;
import com.elvavio.core.SoundFx;
import com.elvavio.forgetfulboy.GameApplication;

public final class ResultPanel {
   ClickableActor button = null;
   /**
    * ResultButtonListener clears this when continue is released.
    */
   public boolean open = true;

   public ResultPanel(SceneStage stage) {
      button = new ClickableActor(348, 42, Assets.continueButton, Assets.continueButtonPressed);
      button.addListener(new ResultButtonListener(this));
      stage.addActor(button);
      button.setVisible(false);

      bestLabel = new Label(Assets.bestDigits);
      scoreLabel = new Label(Assets.scoreDigits);
   }

   private int score, bestScore;
   private Label bestLabel, scoreLabel;

   public final void show() {
      SoundFx.play(SoundFx.resultSound);

      button.setVisible(true);

      bestScore = GameApplication.getPlatform().readInt("best");
      score = PlayController.getInstance().getScore();
   }

   public final void render(Batch batch) {

      batch.begin();

      batch.draw(Assets.panelHuge2, 168, 62);

      if (GameApplication.language.equals("CN")) {

         batch.draw(Assets.wideLabel1, 250, 260);

         batch.draw(Assets.bannerSmall, 220, 185);
         batch.draw(Assets.labelWide, 220, 120);
      } else {
         batch.draw(Assets.wideLabel1, 250, 260);

         batch.draw(Assets.bannerShort, 220, 185);
         batch.draw(Assets.labelSmall, 220, 120);
      }

      /**
       * score display
       */

      bestLabel.draw(batch, bestScore, 255 + 125, 185);

      scoreLabel.draw(batch, score, 255 + 125, 120);

      batch.draw(Assets.panelTall, 583, 0);

      batch.end();
   }
}
