package com.company;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Random;

import javax.swing.JFrame;

/**
 * The game's window: holds one RainField, gives it its rain drops and clouds, makes Space jump
 * and starts the field's loop once the window is visible.
 */
public class MyWindow extends JFrame {

    /**
     * The 500 x 400 size is used for the random drop and cloud positions and for the panel's
     * preferred size, so the field is drawn at the size the scene was placed for.
     */
    public MyWindow() {
        // The score is drawn at x 454 and the ground starts at y 300.
        int width = 500;
        int height = 400;
        RainField rainField = new RainField();
        Random rand = new Random();

        // Drops can start anywhere in the panel, so rain already covers the whole field on the
        // first frame.
        int[] x = new int[100];
        int[] y = new int[100];
        for (int k = 0; k < 100; k++) {
            x[k] = rand.nextInt(width);
            y[k] = rand.nextInt(height);
        }
        rainField.setX(x);
        rainField.setY(y);

        // Clouds start across and beyond the right edge (they come back at width + 800), in the
        // sky above the ground.
        int[] cloudX = new int[5];
        int[] cloudY = new int[5];
        for (int k = 0; k < 5; k++) {
            cloudX[k] = rand.nextInt(width + 800);
            cloudY[k] = 20 + rand.nextInt(150);
        }
        rainField.setCloudX(cloudX);
        rainField.setCloudY(cloudY);

        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_SPACE)
                    rainField.setJumpSwitch(1);
            }
        });

        // The size goes on the panel rather than the frame, so pack() gives exactly 500 x 400 of
        // drawing area with the frame border outside it.
        rainField.setPreferredSize(new Dimension(width, height));
        add(rainField);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setResizable(false);
        pack();
        setVisible(true);
        // Started only now: before the window is shown the field's size is still 0.
        new Thread(rainField).start();
    }
}
