/*
 * Runs one play session on a 5x5 grid: a press picks a cell and the release moves the boy there,
 * render steps through the countdown, round banner and play phases, and reset shuffles the numbers
 * behind the tiles. The state field drives everything: 1 is playing, 2 is paused and 3 is
 * finished, and any render while not playing passes a zero delta, so animations freeze. The boy
 * reads the board through a GameBoardAdapter, which reads cardValues and passerby and updates
 * scoreBoard on each advance. A round ends when the passerby leaves with the goal met, and finish
 * runs once scoreBoard reports done.
 */
package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.elvavio.forgetfulboy.GameApplication;
import com.elvavio.core.Assets;
import com.elvavio.core.ClickableActor;
import com.elvavio.core.SceneStage;

import java.util.Random;

public final class PlayController {
    /**
     * Holds the last PlayController constructed; getInstance returns it, or null before any
     * construction.
     */
    private static PlayController instance = null;
    /**
     * Pixel origin of the grid; with cellWidth and cellHeight it maps a touch to a column and row.
     */
    final int originX = 279;
    final int originY = 70;
    final int cellWidth = 86;              // 单元格宽
    final int cellHeight = 63;             // 单元格高
    /**
     * 1 playing, 2 paused, 3 finished, as set by the constructor, togglePause and finish.
     */
    public int state;                   // 游戏状态
    public static boolean finished = false;
    /**
     * Last touch type from onTouch: 1 is a press and 2 a release. It starts at 2 so no selection
     * emblem shows before the first press.
     */
    private int touchState;
    TimerHud scoreBoard;                // timer view
    private PromptDialog timer;         // 准备计时器
    private ResultPanel messageBox;         // 结果面板
    private Tile[] tiles;              // tiles' value
    /**
     * Inverse of the shuffle: cardValues[k - 1] is the 1-based index of the tile whose
     * shuffledNumber is k, or -1 until reset.
     */
    Integer[] cardValues;            // actual Tiles'
    private BoyActor boy;
    private NumberDisplay roundDisplay;          // round number display
    Passerby passerby;
    /**
     * Picked cell from 1 to 25, or -1 when none is picked; a press sets it and a release consumes
     * it.
     */
    private int selectedIndex;
    /**
     * Current round, starting at 1; the countdown prompt is skipped while it is 1.
     */
    int round;
    private ClickableActor pauseButton;
    private ChoiceDialog overlayMenu;

    /**
     * Creates 25 tiles with gem textures and numbers 1..25 and sets cardValues to -1; reset must
     * run to fill cardValues. It also registers itself as the instance.
     */
    public PlayController() {
        state = 1;
        touchState = 2;
        messageBox = null;
        tiles = new Tile[25];
        cardValues = new Integer[25];
        selectedIndex = -1;
        round = 1;
        pauseButton = null;
        passerby = new Passerby();

        for (int i = 0; i < 25; ++i) {
            tiles[i] = new Tile();
            tiles[i].texture = Assets.gemFrames[i];
            tiles[i].shuffledNumber = -1;
            tiles[i].number = (i + 1);
            cardValues[i] = -1;
        }

        roundDisplay = new NumberDisplay();
        scoreBoard = new TimerHud();
        boy = new BoyActor();
        timer = new PromptDialog();
        boy.setCallback(new GameBoardAdapter(this));
        new GameRef(this);
        instance = this;
    }

    /**
     * Only this constructor creates the pause button, result panel and choice dialog that
     * togglePause, finish and the finished-state render use. Confirm ends the game and cancel
     * resumes it.
     */
    public PlayController(SceneStage stage) {
        this();
        pauseButton = new ClickableActor(730.0F, 411.0F,
                Assets.iconSquare4, Assets.iconSquare3);
        pauseButton.addListener(new PauseClickListener(this));
        stage.addActor(pauseButton);
        messageBox = new ResultPanel(stage);
        overlayMenu = new ChoiceDialog(stage);
        overlayMenu.setConfirmListener(new EndGameCallback(this));
        overlayMenu.setCancelListener(new PauseCallback(this));
    }

    public static PlayController getInstance() {
        return instance;
    }

    /**
     * A release (touchType 2) moves the boy to the last picked cell. A press (touchType 1) picks a
     * cell.
     */
    public final void onTouch(int x, int y, int pointer, int touchType) {
        touchState = touchType;

        if (touchState == 2) {
            if (selectedIndex > 0) {
                boy.moveTo(selectedIndex);
                selectedIndex = -1;
            }
        }
        else {     // 单击
            // Only the first pointer picks cells, and only while playing.
            if ((pointer == 0) && (state == 1)) {
                int i = x - originX;
                // Negative offsets are left undivided because integer division truncates toward
                // zero: an offset of -50 would become column 0 and be accepted, while keeping -50
                // lets the range check reject it.
                if (i >= 0) {
                    i /= cellWidth;
                }
                int j = y - originY;
                if (j >= 0) {
                    j /= cellHeight;
                }
                if ((i < 0) || (i > 4)
                        || (j < 0) || (j > 4)) {
                    return;
                }

                // Column-major index: x=461 and y=264 give i=(461-279)/86=2 and j=(264-70)/63=3,
                // so selectedIndex = 3+1+2*5 = 14.
                selectedIndex = (j + 1 + i * 5);
                if ((selectedIndex < 0) || (selectedIndex > 25)) {
                    return;
                }
                // A press on the boy's own cell toggles his alpha. The selection is kept for the
                // release.
                if ((touchState == 1) && (selectedIndex == boy
                        .getCurrentCell())) {
                    boy.toggleAlpha();
                }
            }
        }
    }

    public final void render(Batch batch, float delta, Matrix4 ortho) {
        float renderTime;
        // Any state other than playing renders with zero delta, freezing timers and animations.
        if (state != 1) {
            renderTime = 0.0F;
        }
        else {
            renderTime = delta;
        }
        // Phase order: from round 2 on, the countdown prompt runs first, then the round-number
        // banner, then play; round 1 goes straight to the banner.
        if ((round != 1) && (!timer.isDone())) {
            scoreBoard.render(batch, 0.0F);
            timer.render(renderTime, ortho);
        }
        else if (!roundDisplay.isDone()) {
            scoreBoard.render(batch, 0.0F);
            boy.render(0.0F, ortho);
            roundDisplay.render(renderTime, ortho);
        }
        else {
            batch.begin();
            passerby.render(batch, renderTime);
            // The condition reduces to 70 + 64 * row > 10. It is true for any picked cell but
            // false for selectedIndex -1, where -2 % 5 is -2 in Java and gives -58, so the emblem
            // shows only for a real pick while pressed.
            if ((touchState == 1) && (70
                    + 61 * ((selectedIndex - 1) % 5)
                    + 3 * ((selectedIndex - 1) % 5) > 10)) {
                // (selectedIndex - 1) / 5 is the column and % 5 the row, so cell 14 draws at x =
                // 279 + 2 * 93 = 465, y = 70 + 3 * 64 = 262.
                batch.draw(Assets.emblem, 279
                                + (selectedIndex - 1) / 5 * 80
                                + (selectedIndex - 1) / 5 * 13,
                        70 + 61 * ((selectedIndex - 1) % 5) + 3 * (
                                (selectedIndex - 1) % 5));
            }
            batch.end();
            boy.render(renderTime, ortho);
            scoreBoard.render(batch, renderTime);
            // When the passerby exits with the goal met, the next round starts. The return skips
            // the finish check for this frame.
            if ((passerby.exited) && (scoreBoard.isGoalReached())) {
                round = (1 + round);
                timer.show();
                roundDisplay.showNumber(round);
                scoreBoard.nextRound(round);
                passerby.spawn();
                return;
            }
            else if (passerby.exited) {
                // When the goal is not met, a new passerby comes in and the round continues.
                passerby.spawn();
            }
        }
        // The state check stops finish from rerunning every frame once the game is over.
        if ((scoreBoard.isDone()) && (state != 3)) {
            finish();
        }
        if (state == 3) {
            messageBox.render(batch);
        }
    }

    /**
     * The score is the scoreBoard target, the same value finish compares against the stored best.
     */
    public final int getScore() {
        return scoreBoard.getTarget();
    }

    /**
     * Starts a new game. It keeps the current round for the banner; finish is what sets round back
     * to 1.
     */
    public final void reset() {
        state = 1;
        timer.show();
        roundDisplay.showNumber(round);
        scoreBoard.reset();
        int[] originalOrder = new int[25];

        for (int i = 0; i < 25; ++i) {
            originalOrder[i] = (i + 1);
        }
        // 200 random swaps of any two positions, a position with itself included, scramble 1..25.
        // The result stays a permutation because values are only exchanged.
        int iterations = 200;
        Random rand = new Random();
        while (iterations > 0) {
            --iterations;
            int first = rand.nextInt(25);
            int second = rand.nextInt(25);
            int temp = originalOrder[first];
            originalOrder[first] = originalOrder[second];
            originalOrder[second] = temp;
        }

        // For example, if originalOrder[0] is 7, tile 1 shows 7 and cardValues[6] becomes 1, so
        // valueAt(7) returns 1.
        for (int j = 0; j < 25; ++j) {
            tiles[j].shuffledNumber = originalOrder[j];
            cardValues[originalOrder[j] - 1] = tiles[j].number;
        }

        passerby.spawn();
        boy.restart();
    }

    /**
     * The best score is written only when beaten (writeInt commits it). round resets to 1, so the next game
     * skips the countdown.
     */
    public final void finish() {
        int best = GameApplication.getPlatform().readInt("best");
        if (scoreBoard.getTarget() > best) {
            GameApplication.getPlatform().writeInt("best", scoreBoard.getTarget());
        }
        messageBox.show();
        round = 1;
        timer.show();
        // State 3 blocks cell picks and togglePause, and makes render draw the result panel.
        state = 3;
        finished = true;
    }

    /**
     * Switches between playing and paused; a finished game ignores it. Only the pause path shows
     * the overlay; when the dialog's cancel button resumes play, CancelClickListener hides the
     * buttons itself.
     */
    public final void togglePause() {
        if (state != 3) {
            if (state == 1) {
                overlayMenu.show();
                state = 2;
            }
            else if (state == 2) {
                state = 1;
            }
        }
    }
}
