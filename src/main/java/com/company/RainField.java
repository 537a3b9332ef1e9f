/*
 * Animates rain, clouds, a tree obstacle and a jumping cube on one panel, and keeps score. run
 * loops forever on its own thread: every 6 ms it moves every shape, advances any jump, checks for
 * a hit, and asks for a repaint. paintComponent draws from the same fields. Rain and cloud
 * positions must be set through the setters before the loop starts. setJumpSwitch(1) begins a
 * jump.
 */
package com.company;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Random;

import javax.swing.JPanel;

public class RainField extends JPanel implements Runnable {
    public int i = 0;

    /**
     * Rain drop coordinates, 100 of each. The update and draw loops index exactly 0 to 99.
     */
    protected int[] y = new int[100];
    protected int[] x = new int[100];
    protected int cubeX = 50;
    protected int bottomY = 300;
    protected int cubeY = bottomY - 35;
    protected int[] cloudX = new int[5];
    protected int[] cloudY = new int[5];
    protected int treeX = 0;
    protected int treeY = bottomY - 50;
    protected String score = "    ";
    protected int Iscore = 0;
    protected int HighScore = 0;
    protected int lost = 0;


    public String getScore() {
        return score;
    }

    int direction = 1;
    protected int jumpHeight = 0;
    protected int jumpFlag = 0;

    public int jumpSwitch;

    /**
     * Set to 1 to start a jump. run lowers it back to 0 when the cube lands.
     */
    public void setJumpSwitch(int jumpSwitch) {
        this.jumpSwitch = jumpSwitch;
    }

    Random rand = new Random();
    protected int a = rand.nextInt(1000);
    protected int b = rand.nextInt(1000);

    /**
     * Copies element by element into the 100-slot array. A longer argument throws
     * ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining drops unchanged.
     */
    public void setX(int[] x) {
        for (int j = 0; j < x.length; j++) {
            this.x[j] = x[j];
        }
    }

    public void setY(int[] y) {
        for (int j = 0; j < y.length; j++) {
            this.y[j] = y[j];
        }
    }

    /**
     * Keeps the caller's array itself, not a copy. run moves indices 0 to 4, so the array needs at
     * least five entries.
     */
    public void setCloudX(int[] cloudX) {
        this.cloudX = cloudX;
    }

    public void setCloudY(int[] cloudY) {
        this.cloudY = cloudY;
    }

    @Override
    public void run() {

        while (true) {
            try {
                Thread.sleep(6);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Iscore++;
//        movement

            for (int k = 0; k < 100; k++) {

                y[k]++;
                x[k]--;


                // Drops fall one pixel down and left per tick and wrap to the opposite edge once
                // they leave the panel.
                if (y[k] > getHeight())
                    y[k] = 0;

                if (x[k] < 0)
                    x[k] = getWidth();
            }

            // Catches drops that start beyond the right edge, since x only ever decreases in the
            // loop above.
            for (int k = 0; k < 100; k++) {

                if (x[k] > getWidth())
                    x[k] = 0;

            }

            for (int i = 0; i < 5; i++) {
                cloudX[i]--;
                // Clouds wrap only after going 800 px past the left edge, so the 100 px wide row
                // is well offscreen first.
                if (cloudX[i] < -800) {
                    cloudX[i] = getWidth() + 800;
                }
            }

            treeX--;


            if (treeX < 0)
                treeX = getWidth();

            // The cube rises one pixel per tick until jumpHeight reaches 90, then falls back. It
            // lands after 180 ticks at its starting cubeY.
            if (jumpSwitch == 1) {
                if (jumpHeight < 1)
                    jumpFlag = 0;
                if (jumpHeight > 89)
                    jumpFlag = 1;
                if (jumpFlag == 0) {
                    jumpHeight++;
                    cubeY--;
                }

                if (jumpFlag == 1) {
                    jumpHeight--;
                    cubeY++;
                }

                if (jumpHeight == 0)
                    jumpSwitch--;
            }

            // A hit needs the cube less than 50 px off the ground (cubeY ≥ 215) while the tree
            // sits exactly at its left edge (x 50) or at x 84. Because the tree moves one pixel
            // per tick, it always passes through these exact values.
            if ((cubeY >= treeY - 35) && (cubeX + 34 == treeX) || (cubeY >= treeY - 35) && (cubeX == treeX)) {
                if (Iscore > HighScore) {
                    HighScore = Iscore;
                }
                Iscore = 0;
                try {
                    lost = 1;
                    repaint();
                    // The whole loop pauses for 6 s with "You lose" on screen. Moving the tree just
                    // behind the cube stops the same positions from matching right after the pause.
                    Thread.sleep(6000);
                    treeX = cubeX - 4;
                    lost = 0;
                    repaint();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Fires only on the exact tick count 100000, shown as 10000. Iscore keeps counting
            // afterwards.
            if (Iscore == 100000) {
                lost = 2;
                repaint();
                try {
                    Thread.sleep(12000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                lost = 0;
                repaint();
            }
            // Text form of the raw tick count, returned by getScore.
            score = " " + Iscore;

            repaint();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        setBackground(Color.orange);


        g.setColor(Color.BLUE);


        //draw rain
        for (int k = 0; k < 100; k++) {

            g.drawLine(x[k], y[k], x[k] - 10, y[k] + 10);
        }
        //draw cloud
        g.setColor(Color.darkGray);
        for (int j = 0; j < cloudX.length; j++)
            for (int i = 0; i < 100; i += 15) {
                g.fillOval(cloudX[j] + i, cloudY[j], 30, 22);
            }

        //draw cloud at the sky
        for (int i = 0; i < getWidth() + 20; i += 20) {
            g.fillOval(-20 + i, -10, 30, 30);
        }
        g.setColor(Color.red);
        g.drawLine(treeX, treeY, treeX, treeY + 50);
        // Both on-screen numbers are ticks divided by 10.
        g.drawString("" + Iscore / 10, 454, 30);
        g.drawString("HI " + HighScore / 10, 4, 30);
        g.setColor(Color.white);
        // The ground is painted after the rain, so it hides drops below bottomY.
        g.fillRect(0, bottomY, getWidth(), getHeight());
        g.setColor(Color.black);
        g.fillRect(cubeX, cubeY, 35, 35);
        if (lost == 1) {
            g.setColor(Color.RED);
            g.setFont(new Font("TimesRoman", Font.BOLD, 50));
            g.drawString("You lose", 150, 150);
        }
        if (lost == 2) {
            g.setColor(Color.white);
            // A white box behind the magenta text keeps it readable over the scene.
            g.fillRect(130, 100, 270, 60);
            g.setColor(Color.MAGENTA);
            g.setFont(new Font("TimesRoman", Font.BOLD, 50));
            g.drawString("YOU WIN", 150, 150);
        }
    }

}
