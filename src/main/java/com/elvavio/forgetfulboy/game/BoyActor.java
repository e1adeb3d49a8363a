/*
 * Moves and draws the boy on a 5 by 5 grid of cells. moveTo turns a chosen cell into a list of
 * waypoint cells. render runs once per frame: it resolves the boy's position to a cell, steers
 * toward the next waypoint and draws the matching animation. When the boy is idle on a chosen
 * cell, render asks the GameBoard callback for that cell's value and the target number, then shows
 * a right or wrong result. After 0.8 seconds a correct answer sends him back to cell 1 to throw
 * the item. render and moveTo share the path list, so both are synchronized on the actor.
 */
package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.elvavio.core.Assets;
import com.elvavio.core.SoundFx;

import java.util.ArrayList;

public final class BoyActor {
   /**
    * 1 draws frames as stored; -1 mirrors them by drawing with a negative width, shifted right by
    * the frame width.
    */
   private int facing = 1;
   private boolean solved = false, flipped = false, dropped = false, complete = false, resultSoundPlayed = false,
         introSoundPlayed = false;

   // 0 idle, 1 following the path
   private int state = 0,
   // 2 horizontal move, 3 vertical move
         moveMode = 2;

   private float itemX = 310f, itemY = 55f, boyX = 280f, boyY = 15f, speedX = 1f, speedY = 1f;

   private Animation<TextureRegion> idleAnim = null, walkAnim = null, climbAnim = null;
   private float stateTime = 0f, frameDuration = 0.15f, stepSize = 3f, moveTimer = 0f, time = 0f, aniTimer = 0f;

   private TextureRegion currentFrame = null;

   /**
    * -1 means no destination; moveTo sets it, and it stays set while idle so the result for that
    * cell keeps showing.
    */
   private int boundCell = -1, currentCell = 1;

   private ArrayList<Integer> path = new ArrayList<>();
   private int pathIndex = 0;

   private SpriteBatch batch = null;

   private float alpha = 1;

   // last valid cell resolved from the boy's position
   private int lastCell = 1;

   /**
    * Column c has its left edge at 280 + 93c and row r its bottom at 15 + 63r. Both sizes are
    * multiples of stepSize 3, so the boy lands exactly on every edge.
    */
   final int gridLeft = 280,
         gridBottom = 15, cellWidth = 93, cellHeight = 63, offsetY = 25;

   public BoyActor() {
      idleAnim = new Animation<TextureRegion>(frameDuration, Assets.figureTall, Assets.figureSmall1);
      walkAnim = new Animation<TextureRegion>(frameDuration, Assets.figureSmall2, Assets.figureSmall3);
      climbAnim = new Animation<TextureRegion>(frameDuration, Assets.cardA, Assets.cardB);
      batch = new SpriteBatch();
   }

   /**
    * Returns 1 + column * 5 + row, so cells 1 to 5 fill the left column from bottom to top. Moving
    * right or up floors the offset, and moving left or down rounds it up: x = 300 gives column 0
    * when speedX > 0 but column 1 when it is negative. In either direction a cell reads as reached
    * only when the boy stands on its edge. Positions outside the grid return the previous cell.
    */
   private synchronized int convertCell(float x, float y) {
      int ix = 0,
            iy = 0;

      if (speedX > 0) {
         ix = (int) ((x - gridLeft) / cellWidth);
      } else {

         if (x - gridLeft <= 0)
            ix = 0;
         else if (x - gridLeft <= cellWidth && x - gridLeft > 0)
            ix = 1;
         else if (x - gridLeft <= 2 * cellWidth && x - gridLeft > cellWidth)
            ix = 2;
         else if (x - gridLeft <= 3 * cellWidth && x - gridLeft > 2 * cellWidth)
            ix = 3;
         else if (x - gridLeft <= 4 * cellWidth && x - gridLeft > 3 * cellWidth)
            ix = 4;
      }

      if (speedY > 0) {
         iy = (int) ((y - gridBottom) / cellHeight);
      } else {

         if (y - gridBottom <= 0)
            iy = 0;
         else if (y - gridBottom <= cellHeight && y - gridBottom > 0)
            iy = 1;
         else if (y - gridBottom <= 2 * cellHeight && y - gridBottom > cellHeight)
            iy = 2;
         else if (y - gridBottom <= 3 * cellHeight && y - gridBottom > 2 * cellHeight)
            iy = 3;
         else if (y - gridBottom <= 4 * cellHeight && y - gridBottom > 3 * cellHeight)
            iy = 4;
      }

      if (ix >= 0 && ix <= 4) {
         if (iy >= 0 && iy <= 4) {

            int index = 1 + ix * 5 + iy;
            if (index != lastCell) {
               lastCell = index;
            }
         } else {
            return lastCell;
         }

      } else {
         return lastCell;
      }

      return lastCell;
   }

   /**
    * True only when both cells share a column and boyX sits exactly on that column's left edge.
    * For example, cells 6 and 9 match only at boyX 373.
    */
   private boolean sameColumn(int from, int to) {
      if ((from - 1) / 5 == (to - 1) / 5 && (boyX == ((from - 1) / 5) * cellWidth + gridLeft))
         return true;

      return false;
   }

   private GameBoard callback = null;

   /**
    * Clears the destination, path and result flags and puts the item back at its throw start, but
    * leaves the boy where he stands; restart also resets position and motion.
    */
   private void reset() {
      itemX = 310;
      itemY = 55;
      boundCell = -1;
      lastCell = 1;
      complete = false;
      pathIndex = 0;
      path.clear();
      solved = false;
      resultSoundPlayed = false;
      introSoundPlayed = false;
   }

   public final void restart() {
      reset();
      boyX = 280;
      boyY = 15;
      speedX = speedY = 1;
      state = 0;
      moveMode = 2;
      facing = 1;

   }

   public final synchronized void render(float delta, Matrix4 coord) {

      // Must run before the path check, because f below is this cell.
      currentCell = convertCell(boyX, boyY);

      if (path.size() > 0 && pathIndex < path.size()) {
         int f = currentCell, t = path.get(pathIndex);

         state = 1;

         // Reaching a waypoint advances to the next one, and after the last one the boy goes idle
         // this frame.
         if (f == t) {
            if (++pathIndex == path.size()) {
               state = 0;
            }
         }

         // The speed signs chosen here also steer convertCell's rounding. facing -1 is used when
         // heading to a higher-numbered cell, which lies further right.
         if (sameColumn(f, t)) {
            moveMode = 3;
            speedY = f < t ? 1 : -1;
         } else {
            moveMode = 2;
            speedX = f < t ? 1 : -1;
            facing = f < t ? -1 : 1;
         }

      }

      batch.setProjectionMatrix(coord);
      batch.setColor(1, 1, 1, alpha);

      batch.begin();

      stateTime += delta; // Accumulate elapsed animation time
      moveTimer += delta;

      if (state == 0) {

         // Idle keeps both timers at zero, so the next walk starts from the first frame and a
         // fresh step delay.
         stateTime = 0f;
         moveTimer = 0;

         // With no destination the first idle frame is shown frozen.
         if (boundCell < 0) {
            batch.draw(Assets.sidePanel, boyX + 2, 47);
            currentFrame = idleAnim.getKeyFrame(0, true);
            batch.draw(currentFrame, boyX + (facing == 1 ? 0 : currentFrame.getRegionWidth()), boyY + offsetY,
                  facing * currentFrame.getRegionWidth(), currentFrame.getRegionHeight());
         } else {

            // valueAt and targetNumber are read on every idle frame while a cell is bound, so the
            // callback must be set before any moveTo call.
            int progress = callback.valueAt(currentCell);
            int answer = callback.targetNumber();

            // Once solved and back at cell 1, the icon is thrown in an arc: it rises 3 units per
            // step until itemY reaches 135, then falls until itemY is 70 or lower, and delivery is
            // reported.
            if (currentCell == 1 && solved && !dropped) {
               if (!introSoundPlayed) {
                  SoundFx.play(SoundFx.throwSound);
                  introSoundPlayed = true;
               }
               batch.draw(Assets.sidePanel, boyX + 2, 47);
               currentFrame = idleAnim.getKeyFrame(stateTime, true);
               batch.draw(currentFrame, boyX + (facing == 1 ? 0 : currentFrame.getRegionWidth()), boyY + offsetY,
                     facing * currentFrame.getRegionWidth(), currentFrame.getRegionHeight());

               // From itemY 55, 27 steps reach 136 and flip the arc, and 22 more fall to 70. The
               // item ends at itemX 163.
               if ((aniTimer += delta) >= 0.006f) {
                  aniTimer = 0;

                  if (!flipped) {
                     itemX -= 3;
                     itemY += 3;
                  } else {
                     itemX -= 3;
                     itemY -= 3;
                  }
                  if (itemY >= 210 - 75)
                     flipped = true;
                  if (flipped && itemY <= 210 - 140) {
                     dropped = true;
                     callback.advance();
                  }

               }

               batch.draw(Assets.iconTiny, itemX, itemY);
               batch.end();

               return;
            }

            // Reached only after the throw branch has set dropped. reset clears boundCell, so the
            // following frames show the plain idle pose.
            if (currentCell == 1 && solved && complete) {

               reset();
               batch.draw(Assets.sidePanel, boyX + 2, 47);
               currentFrame = idleAnim.getKeyFrame(stateTime, true);
               batch.draw(currentFrame, boyX + (facing == 1 ? 0 : currentFrame.getRegionWidth()), boyY + offsetY,
                     facing * currentFrame.getRegionWidth(), currentFrame.getRegionHeight());
               batch.end();

               return;

            }

            // solved is set once. resultSoundPlayed limits either sound to one play per moveTo.
            if (progress == answer && !solved) {
               solved = true;
               if (!resultSoundPlayed) {
                  SoundFx.play(SoundFx.rightSound);
                  resultSoundPlayed = true;
               }
            } else {
               if (!resultSoundPlayed) {
                  SoundFx.play(SoundFx.wrongSound);
                  resultSoundPlayed = true;
               }
            }

            // For the first 0.8 seconds the value bubble is shown; after that the result pose is
            // shown.
            if (time >= 0.8f) {

               batch.draw(Assets.sidePanel, boyX + 2, 47);
               currentFrame = Assets.cardD;
               batch.draw(currentFrame, boyX - 7, boyY + offsetY, currentFrame.getRegionWidth(), currentFrame.getRegionHeight());

               if (progress == answer) {

                  complete = true;
                  flipped = false;
                  dropped = false;

                  // moveTo(0) is the one move accepted while solved. When already at cell 1, the
                  // path and timer are cleared directly instead.
                  if (currentCell != 1)
                     moveTo(0);
                  else {

                     boundCell = 1;
                     path.clear();
                     pathIndex = 0;
                     toggleAlpha();

                     time = 0;
                  }

               }

            } else {
               time += delta;

               batch.draw(Assets.sidePanel, boyX + 2, 47);

               currentFrame = Assets.cardC;

               // Marker x is 250 + 93 * column; for example, cell 12 is column 2, giving x 436.
               batch.draw(Assets.cellMarker, 250 + ((currentCell - 1) / 5) * 80
                     + ((currentCell - 1) / 5) * 13, boyY + 52);

               batch.draw(currentFrame, boyX - 7, boyY + offsetY);

               if (progress == answer) {
                  batch.draw(Assets.tokenSquare, boyX - 108, boyY + 41);
               } else {
                  batch.draw(Assets.tokenLarge2, boyX - 108, boyY + 41);
               }

               // gemFrames is indexed by number-1, so valueAt must return 1 or more here.
               batch.draw(Assets.gemFrames[progress - 1], boyX - 90, boyY + 55);

            }

         }
      }

      if (state == 1) {
         batch.draw(Assets.sidePanel, boyX + 2, 47);

         if (moveMode == 2) {
            // Every 0.015 seconds the boy steps 3 units, clamped to x 280 to 652.
            if (moveTimer >= frameDuration / 10f) // Resample ONLY if time has passed
            {
               moveTimer = 0; // Reset animation timer
               boyX += stepSize * speedX;

               if (boyX < 280)
                  boyX = 280;
               if (boyX > 280 + 4 * cellWidth)
                  boyX = 280 + 4 * cellWidth;
            }

            if (solved) {
               currentFrame = walkAnim.getKeyFrame(stateTime, true);
               batch.draw(currentFrame, boyX + (facing == 1 ? 0 : currentFrame.getRegionWidth()), boyY + offsetY,
                     facing * currentFrame.getRegionWidth(), currentFrame.getRegionHeight());
            } else {
               currentFrame = idleAnim.getKeyFrame(stateTime, true);
               batch.draw(currentFrame, boyX + (facing == 1 ? 0 : currentFrame.getRegionWidth()), boyY + offsetY,
                     facing * currentFrame.getRegionWidth(), currentFrame.getRegionHeight());
            }

         }

         if (moveMode == 3) {
            if (moveTimer >= frameDuration / 10f) // Resample ONLY if time has passed
            {
               moveTimer = 0; // Reset animation timer
               boyY += stepSize * speedY;

               // Vertical steps are clamped to y 15 to 267, the bottom of rows 0 to 4.
               if (boyY < 15)
                  boyY = 15;
               if (boyY > 15 + 4 * cellHeight)
                  boyY = 15 + 4 * cellHeight;
            }

            currentFrame = climbAnim.getKeyFrame(stateTime, true);
            batch.draw(currentFrame, boyX - 7, boyY + offsetY, currentFrame.getRegionWidth(), currentFrame.getRegionHeight());
         }

      }

      batch.end();
   }

   /**
    * Target 0 stands for cell 1 and is the only target accepted after solving. The path goes down
    * the current column to its bottom cell, along the bottom row to the target column, then up.
    * For example, cell 8 to cell 14 gives [6, 11, 14], while a target in the same column gives
    * just that cell.
    */
   public final synchronized void moveTo(int target) {
      if (target != 0 && solved)
         return;

      target = (target == 0) ? 1 : target;
      if (state == 1 && target == currentCell)
         return;

      resultSoundPlayed = false;
      boundCell = target;
      path.clear();
      pathIndex = 0;
      toggleAlpha();
      time = 0.0f;

      int a = currentCell, b = boundCell;

      if (!sameColumn(a, b)) {
         // These are the bottom-row cells. If one is reported while boyY is above 15, the
         // waypoints a + 1 and then a are queued so he settles on the row's bottom edge before
         // walking sideways.
         if (a == 1 || a == 6 || a == 11 || a == 16 || a == 21) {
            if (boyY > 15) {
               path.add(a + 1);
               path.add(a);
            } else
               while (a % 5 != 1)
                  a--;

            if (currentCell != a)
               path.add(a);
         } else {
            // Stepping down until a % 5 == 1 finds the bottom cell of the current column.
            while (a % 5 != 1) {
               a--;
            }

            if (currentCell != a)
               path.add(a);
         }

         while (b % 5 != 1) {
            b--;
         }
         // b is skipped when it is the target itself or where he already stands.
         if (boundCell != b && !(currentCell == b))
            path.add(b);
         path.add(boundCell);
      } else {
         path.add(b);
      }

      // The next convertCell call replaces this with the cell under the boy while he is inside the
      // grid.
      lastCell = 0;

   }

   public final void setCallback(GameBoard callback) {
      this.callback = callback;
   }

   public final void toggleAlpha() {
      if (alpha == 1f)
         alpha = 0.5f;
      if (alpha == 0.5f)
         alpha = 1f;
   }

   /**
    * This is the value resolved during the most recent render.
    */
   public final int getCurrentCell() {
      return currentCell;
   }

}
