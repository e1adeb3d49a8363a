/*
 * Builds a two-button confirm dialog in two language variants, each made of a full background plus
 * a left and a right button at fixed positions. The constructor attaches a ConfirmClickListener to
 * each left button and a CancelClickListener to each right button. It then adds all six actors to
 * the stage and hides them. show reveals only the set matching GameApplication.language: "CN", or
 * the English set for any other value. Hiding always hides all six, so no set from an earlier
 * language stays visible.
 */
package com.elvavio.forgetfulboy.game;

import com.elvavio.core.Assets;
import com.elvavio.core.ClickableActor;
import com.elvavio.core.SceneStage;
import com.elvavio.forgetfulboy.GameApplication;

public final class ChoiceDialog {

   private ClickableActor backgroundCn = new ClickableActor(0, 0, Assets.backgroundWide2, null);

   private ClickableActor leftButtonCn = new ClickableActor(274, 146,
         Assets.buttonMedium5, Assets.buttonMedium6);

   private ClickableActor rightButtonCn = new ClickableActor(420, 146,
         Assets.buttonMedium1, Assets.buttonMedium2);

   private ClickableActor backgroundEn = new ClickableActor(0, 0, Assets.backgroundWide3, null);

   private ClickableActor leftButtonEn = new ClickableActor(274, 146, Assets.buttonMedium8,
         Assets.buttonMedium7);

   private ClickableActor rightButtonEn = new ClickableActor(420, 146, Assets.buttonMedium4,
         Assets.buttonMedium3);

   public ChoiceDialog(SceneStage stage) {

      leftButtonCn.addListener(new ConfirmClickListener(this));
      rightButtonCn.addListener(new CancelClickListener(this));

      leftButtonEn.addListener(new ConfirmClickListener(this));
      rightButtonEn.addListener(new CancelClickListener(this));

      // Each background is added before its buttons, so the buttons draw over it and are hit first
      // by touches.
      stage.addActor(backgroundCn);
      stage.addActor(leftButtonCn);
      stage.addActor(rightButtonCn);

      stage.addActor(backgroundEn);
      stage.addActor(leftButtonEn);
      stage.addActor(rightButtonEn);

      // The dialog starts hidden and appears only on show.
      setButtonsVisible(false);

   }

   /**
    * These are package-private and only stored here; this class never invokes them.
    */
   ActionCallback confirmListener, cancelListener;

   public final void show() {
      setButtonsVisible(true);
   }

   public final void setConfirmListener(ActionCallback o) {
      confirmListener = o;
   }

   public final void setCancelListener(ActionCallback o) {
      cancelListener = o;
   }

   public final void setButtonsVisible(boolean visible) {
      if (visible) {
         if (GameApplication.language.equals("CN")) {
            leftButtonCn.setVisible(visible);
            rightButtonCn.setVisible(visible);
            backgroundCn.setVisible(visible);
         } else {
            leftButtonEn.setVisible(visible);
            rightButtonEn.setVisible(visible);
            backgroundEn.setVisible(visible);
         }

      } else {
         leftButtonCn.setVisible(visible);
         rightButtonCn.setVisible(visible);
         backgroundCn.setVisible(visible);

         leftButtonEn.setVisible(visible);
         rightButtonEn.setVisible(visible);
         backgroundEn.setVisible(visible);
      }

   }
}
