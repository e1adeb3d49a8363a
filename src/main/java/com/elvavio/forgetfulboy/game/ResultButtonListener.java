/*
 * Handles the result panel's continue button. A press plays the click sound; a release closes the
 * panel, hides the button and sets the screen manager to state 1.
 */
package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elvavio.core.SoundFx;
import com.elvavio.forgetfulboy.GameApplication;

final class ResultButtonListener extends ClickListener {

   final ResultPanel panel;

   ResultButtonListener(ResultPanel panel) {
      this.panel = panel;
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

      SoundFx.play(SoundFx.clickSound);
      // touchUp is delivered only when touchDown returns true, so the ClickListener result decides
      // it.
      return super.touchDown(event, x, y, pointer, button);
   }

   @Override
   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

      panel.open = false;
      panel.button.setVisible(false);
      GameApplication.getScreenManager().setState(1);

      super.touchUp(event, x, y, pointer, button);
   }

}
