package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import es.brinora.geostation_trial.data.Panel;

public class RenderThread extends Thread {


    /** Indicates whether the render loop keeps running */
    private volatile boolean running = false;

    /** Holder of the surface to draw on */
    private SurfaceHolder surfaceHolder;

    /** Panel that draws on the canvas */
    private Panel panel;


    /**
     * Threading constructor
     * @param surfaceHolder Surfaceholder
     * @param panel Associated panel
     */
    public RenderThread(SurfaceHolder surfaceHolder, Panel panel) {
        this.surfaceHolder = surfaceHolder;
        this.panel = panel;
    }


    public void setRunning(boolean running) {
        this.running = running;
    }


    @SuppressLint("WrongCall")
    @Override
    public void run() {
        Canvas c;
        while (running) {
            c = null;
            try {
                c = surfaceHolder.lockCanvas(null);
                if (c != null) {
                    synchronized (surfaceHolder) {
                        panel.onDraw(c);
                    }
                }
            } finally {
                if (c != null)
                    surfaceHolder.unlockCanvasAndPost(c);
            }
        }
    }

}
