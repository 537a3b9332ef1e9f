package com.company;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

class RainFieldTest {

    /** Runs the field's loop on a daemon thread, on a 500 x 400 panel. */
    static void start(RainField field) {
        field.setSize(500, 400);
        Thread thread = new Thread(field);
        // As a daemon, the loop thread does not keep the test JVM running after the tests end.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Polls every millisecond and fails after 20 seconds, so a stuck loop fails the test instead
     * of hanging it.
     */
    static void waitFor(BooleanSupplier state) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!state.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(1);
        }
    }

    @Test
    void windowStartsTheGameAndSpaceJumps() throws Exception {
        MyWindow window = new MyWindow();
        try {
            assertTrue(window.isVisible());
            // The window adds only the RainField, so it is the first component of the content
            // pane.
            RainField field = (RainField) window.getContentPane().getComponent(0);
            // The score grows by one a step (hitWith shows 500 becoming 506 after six steps), so
            // more than 20 means the loop has run for a while with the shown size.
            waitFor(() -> field.Iscore > 20);
            for (int k = 0; k < 100; k++) {
                assertTrue(field.x[k] >= 0 && field.x[k] <= field.getWidth());
                assertTrue(field.y[k] >= 0 && field.y[k] <= field.getHeight());
            }
            window.dispatchEvent(new KeyEvent(window, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                    0, KeyEvent.VK_SPACE, ' '));
            // A height above the ground at 265 shows that Space reached the field and started a
            // jump.
            waitFor(() -> field.cubeY < 265);
        } finally {
            window.dispose();
        }
    }

    @Test
    void sceneMovesAndWraps() throws Exception {
        RainField field = new RainField();
        // Each start is at or past the edge it leaves by, so the waits soon see each of these
        // wrap: a drop falls off the bottom, and a drop and a cloud leave on the left and come
        // back on the right.
        field.y[0] = 400;
        field.x[1] = 0;
        field.y[1] = 100;
        field.cloudX[0] = -800;
        field.treeX = 3;
        start(field);
        waitFor(() -> field.y[0] < 100);
        waitFor(() -> field.x[1] > 400);
        waitFor(() -> field.cloudX[0] > 1000);
        waitFor(() -> field.treeX > 400);
        int treeX = field.treeX;
        // A smaller treeX after the wrap shows the tree keeps moving left.
        waitFor(() -> field.treeX < treeX);
    }

    @Test
    void jumpRises90AndLands() throws Exception {
        int[] top = new int[1];
        RainField field = new RainField() {
            // run() repaints once a step, so every step's height is seen here.
            @Override
            public void repaint() {
                top[0] = Math.min(top[0], cubeY);
            }
        };
        // JPanel's constructor already repainted, before cubeY was set: start from the ground.
        top[0] = field.cubeY;
        // With the tree at 400, it stays far from the cube for the whole jump.
        field.treeX = 400;
        field.setJumpSwitch(1);
        start(field);
        waitFor(() -> field.jumpSwitch == 0);
        // The ground at 265 minus a 90 pixel rise gives 175.
        assertEquals(175, top[0]);
        assertEquals(265, field.cubeY);
    }

    /** Starts a field whose tree hits the cube on the ground six steps later, and waits for it. */
    static RainField hitWith(int score, int highScore) throws InterruptedException {
        RainField field = new RainField();
        field.treeX = 90;
        field.Iscore = score;
        field.HighScore = highScore;
        start(field);
        waitFor(() -> field.lost == 1);
        return field;
    }

    @Test
    void treeHitsCubeOnTheGroundOnly() throws Exception {
        RainField field = hitWith(500, 100);
        // Six steps took the tree from 90 to the cube's right edge at 84.
        assertEquals(506, field.HighScore);
        waitFor(() -> field.lost == 0);
        // The cube stays put and the tree goes on from just behind it.
        assertEquals(50, field.cubeX);
        assertTrue(field.treeX < field.cubeX);

        // A loss below the high score keeps the high score and still starts the score again.
        RainField loser = hitWith(50, 100);
        assertEquals(0, loser.Iscore);
        assertEquals(100, loser.HighScore);

        // Jumping as the tree comes: it passes both cube edges while the cube is above it.
        RainField jumper = new RainField();
        jumper.treeX = 144;
        jumper.setJumpSwitch(1);
        start(jumper);
        waitFor(() -> jumper.treeX < 40);
        assertEquals(0, jumper.lost);
        assertEquals(50, jumper.cubeX);
    }

    @Test
    void scoreOf100000Wins() throws Exception {
        RainField field = new RainField();
        field.treeX = 400;
        field.Iscore = 99900;
        start(field);
        waitFor(() -> field.lost == 2);
    }

    @Test
    void paintsSkyGroundCubeAndMessages() {
        RainField field = new RainField();
        field.setSize(500, 400);
        field.cubeX = 100;
        field.cubeY = 200;
        // The first paint still clears with the default background; the loop repaints each step.
        paint(field);
        BufferedImage image = paint(field);
        assertEquals(Color.orange.getRGB(), image.getRGB(250, 200));
        assertEquals(Color.white.getRGB(), image.getRGB(250, 350));
        // This point is 17 pixels in from the cube's corner at 100,200.
        assertEquals(Color.black.getRGB(), image.getRGB(117, 217));

        field.lost = 1;
        image = paint(field);
        // Red pixels are counted over a box rather than checked at one point, since glyph shapes
        // depend on the font.
        int red = 0;
        for (int x = 150; x < 400; x++)
            for (int y = 110; y < 160; y++)
                if (image.getRGB(x, y) == Color.red.getRGB())
                    red++;
        assertTrue(red > 100);

        field.lost = 2;
        assertEquals(Color.white.getRGB(), paint(field).getRGB(135, 105));
    }

    static BufferedImage paint(RainField field) {
        // TYPE_INT_RGB reads back with full alpha, matching what Color.getRGB() returns.
        BufferedImage image = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
        field.paintComponent(image.getGraphics());
        return image;
    }
}
