/*
 * Animates a figure that walks in from the left, stops to show a random number in a bubble, and
 * walks back out when told. spawn picks one of four figures and a number from 1 to 25, and retreat
 * turns the figure around. render, called each frame with a Batch that is already drawing, moves
 * and draws it. getNumber gives -1 until the figure reaches its stop, and exited becomes true once
 * it is back past x -50.
 */
package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvavio.core.Assets;
import com.elvavio.core.SoundFx;

import java.util.Random;

public final class Passerby {

   private Random random = new Random();

   private Animation[] animations = new Animation[4];
   private int animIndex = 0;
   private float posX = -60;
   private float baseY = 13;
   private float stateTime = 0f;
   private float frameDuration = 0.15f; // 0.15s per frame
   private float speed = 3f;
   private float moveTimer = 0f;

   private boolean soundPlayed = false;

   /**
    * stopXs[i] is the x at which figure i stops.
    */
   private int[] stopXs = { 50, 45, 50, 65 };

   private int number = 0;

   public boolean exited = false;
   private int direction = 1;
   private boolean showing = false;

   public int getNumber() {
      if (!showing)
         return -1;
      return number;
   }

   public Passerby() {
      animations[0] = new Animation<TextureRegion>(frameDuration, Assets.figureBox, Assets.figureLeft);
      animations[1] = new Animation<TextureRegion>(frameDuration, Assets.panelNarrow, Assets.panelNarrow2);
      animations[2] = new Animation<TextureRegion>(frameDuration, Assets.figureMid, Assets.figureRight);
      animations[3] = new Animation<TextureRegion>(frameDuration, Assets.figureNarrow, Assets.coinSmall);
   }

   public void render(Batch batch, float delta) {

      // Once the figure has left, nothing is drawn.
      if (posX <= -50 && direction == -1) {
         stateTime = 0f;
         moveTimer = 0;
         exited = true;
      } else if (posX >= stopXs[animIndex] && direction == 1) {

         if (!soundPlayed) {
            SoundFx.play(SoundFx.passerbySound);
            soundPlayed = true;
         }

         TextureRegion currentFrame = (TextureRegion) animations[animIndex].getKeyFrame(0, true);
         batch.draw(currentFrame, posX, baseY + 25, currentFrame.getRegionWidth(), currentFrame.getRegionHeight());
         batch.draw(Assets.tokenLarge1, stopXs[animIndex], 175);

         // number runs from 1 to 25, so it indexes gemFrames 0 to 24.
         batch.draw(Assets.gemFrames[number - 1], stopXs[animIndex] + 19, 187);

         stateTime = 0f;
         moveTimer = 0;
         showing = true;
      } else {
         stateTime += delta; // Accumulate elapsed animation time.
         moveTimer += delta;

         // Every 0.03 seconds the figure moves 3 units.
         if (moveTimer >= frameDuration / 5) // Resample ONLY if time has passed
         {
            moveTimer = 0; // Reset animation timer
            if (direction == 1)
               posX += speed;
            else
               posX -= speed;
         }

         // get current tile
         TextureRegion currentFrame = (TextureRegion) animations[animIndex].getKeyFrame(stateTime, true);
         // A negative width mirrors the figure while it walks left.
         batch.draw(currentFrame, posX + (direction == 1 ? 0 : currentFrame.getRegionWidth()), baseY + 25, direction
               * currentFrame.getRegionWidth(), currentFrame.getRegionHeight());
      }

   }

   public void retreat() {
      showing = false;
      direction = -1;
   }

   public void spawn() {

      direction = 1;
      soundPlayed = false;
      exited = false;
      animIndex = random.nextInt(4);
      number = random.nextInt(25) + 1;
      posX = -60;
      stateTime = 0f;
      showing = false;

   }
}
