package com.dev.datacollector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Activity that hosts the GL scene, the game thread and the database helper; the nested view and
 * renderer read and write its public fields directly.
 */
public class UFOObserverActivity extends Activity {
    public GLSurfaceView mGLSurfaceView;


    public TShape[] tModelP1;
    public TShape[] tModelP2;
    public TShape[] tModelP3;
    public TShape tFMissile;
    public TShape tFMissileFinA;
    public TShape tFMissileFinB;
    public TShape tFMissileTail;
    public TShape tFMissileNose;

    public TShape tEMissile;
    public TShape tEMissileFinA;
    public TShape tEMissileFinB;
    public TShape tEMissileTail;
    public TShape tEMissileNose;

    public int intNumModelP1;
    public int intNumModelP2;
    public int intNumModelP3;

    public int intEarthTextureSel;

    public boolean blnGraphicsOff = false;
    public boolean blnGraphicsLoaded = false;

    //Back key checking flags
    public boolean blnBackKeyPressed = false;

    public GameThread mGameThread;

    public float kCameraEyeY_OFFSET;

    public float mCameraEyeX;
    public float mCameraEyeY;
    public float mCameraEyeZ;
    public float mCameraCenterViewX;
    public float mCameraCenterViewY;
    public float mCameraCenterViewZ;

    boolean blnMoveCameraUp;
    boolean blnMoveCameraDown;

    private DbAdapter mDbHelper;

    public boolean blnrequestRender = false;

    class TouchSurfaceView extends GLSurfaceView {

        private Context _context;

        private float oldX;    // used to track touch events
        private float oldY;

        public int[] cAngleDownCntrl = new int[2];
        public int[] cVertDownCntrl = new int[2];
        public int[] cLateralRightCntrl = new int[2];
        public int[] cLateralRevCntrl = new int[2];
        public int[] cLateralLeftCntrl = new int[2];
        public int[] cLateralFwdCntrl = new int[2];
        public int[] cVoiceCntrl = new int[2];
        public int[] cResetCntrl = new int[2];

        public boolean blnTouched = false;

        public int[] intXl = new int[10];
        public int[] intYh = new int[7];


        private final float TOUCH_SCALE_FACTOR = 0.5625f;
        private final float TRACKBALL_SCALE_FACTOR = 36.0f;
        private float mPrevGetX = 0;
        private float mPrevGetY = 0;

        private int intQuadrant = 0;
        private float fltRatioXZ = 0.0f;

        public CubeRenderer mRenderer;
        private final float TOUCH_SCALE = 0.2f;

        private float z = -5.0f;

        /**
         * The model arrays must already be allocated and the intNumModelP* counts set before this
         * runs, since each loop fills slots 0..count-1 of the matching array. With a count of zero
         * the loop does nothing and the array may stay unallocated.
         */
        public TouchSurfaceView(Context context) {
            super(context);
            mRenderer = new CubeRenderer(context);

            for (int i = 0; i < intNumModelP1; i++) {
                tModelP1[i] = new TShape(context);
            }

            for (int j = 0; j < intNumModelP2; j++) {
                tModelP2[j] = new TShape(context);
            }

            for (int k = 0; k < intNumModelP3; k++) {
                tModelP3[k] = new TShape(context);
            }

            tFMissile = new TShape(context);		    //Friendly missile objects
            tFMissileFinA = new TShape(context);
            tFMissileFinB = new TShape(context);
            tFMissileTail = new TShape(context);
            tFMissileNose = new TShape(context);

            tEMissile = new TShape(context);		    //Enemy missile objects.
            tEMissileFinA = new TShape(context);
            tEMissileFinB = new TShape(context);
            tEMissileTail = new TShape(context);
            tEMissileNose = new TShape(context);

            // The renderer has to be set before the render mode, because GLSurfaceView only
            // accepts a render mode once a renderer exists.
            setRenderer(mRenderer);
            // Frames are drawn only when a render is requested, not continuously, so anything that
            // changes the scene must ask for a redraw.
            setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            // Places the view center 40 units down the -Z axis from the eye, so the camera looks
            // straight along -Z. For example, eye Z 10 gives center Z -30.
            mCameraCenterViewZ = mCameraEyeZ - 40.0f;
        }


        /**
         * Every event kind is consumed. Only ACTION_DOWN raises the render request flag, and the
         * last touch position is always stored so the next event can measure its movement from it.
         */
        @Override public boolean onTouchEvent(MotionEvent event) {


            float x = event.getX();
            float y = event.getY();

            if (event.getAction() == MotionEvent.ACTION_MOVE) {


            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                blnrequestRender = true;

            } else if (event.getAction() == MotionEvent.ACTION_UP) {


            }
            oldX = x;
            oldY = y;
            return true;
        }

        /**
         * Standard override to get key-press events.
         */
        @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
            boolean handled = true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                blnBackKeyPressed = true;

                if (mDbHelper != null) {
                    mDbHelper.close();
                    mDbHelper = null;
                }

                if (mGameThread != null) {
                    boolean retry = true;
                    // Stop is signalled before the join so the thread's loop can exit; joining
                    // without it would block for as long as the thread keeps running.
                    mGameThread.setRunning(false);
                    // An interrupt does not abort the wait. The join is repeated until the thread
                    // has really ended, so nothing below runs while it may still use shared state.
                    while (retry) {
                        try {
                            mGameThread.join();
                            retry = false;
                        } catch (InterruptedException e) {
                            // we will try it again and again...
                        }
                    }
                    mGameThread.setRunning(false);
                    mGameThread = null;
                }

                mGLSurfaceView = null;

                if (mDbHelper != null) {
                    mDbHelper.close();
                    mDbHelper = null;
                }

                Bundle bundle = new Bundle();
                Intent mIntent = new Intent();
                mIntent.putExtras(bundle);
                UFOObserverActivity.this.setResult(141, mIntent);
                UFOObserverActivity.this.finish();

            } else {
                handled = super.onKeyDown(keyCode, event);
            }
            return handled;
        }

        boolean doKeyDown(int keyCode, KeyEvent msg) {
            return false;
        }

        private boolean blnMoveXOk(float dX,
                                   float fltRadarCenterX,
                                   float fltRadarRadius,
                                   float fltDir) {
            return true;
        }

        private boolean blnMoveYOk(float dY,
                                   float fltRadarCenterY,
                                   float fltRadarRadius,
                                   float fltDir) {
            return true;
        }

        /**
         * checkControls2:
         *	Check which screen section was touched and set the camera move flags.
         *
         * @param x
         * @param y
         * @param intAction
         */
        public void checkControls2(float x,
                                   float y,
                                   int intAction,
                                   MotionEvent motionEvent) {
            final int intNumXSects = 6;
            final int[] intSects = new int[intNumXSects];
            // Integer division can leave a few pixels at the right edge outside every column. For
            // example, width 605 gives a column width of 100, so X 600 to 605 falls in no column.
            final int intSectLen = this.getWidth() / intNumXSects;
            final int[] intSectY = new int[]{100, 150, 250};

            final float fltDx = x - oldX;
            final float fltDy = y - oldY;

            int intSectNum = 0;

            if (y < intSectY[0]) {
                intSectNum = intGetSectNum(x, intNumXSects, intSectLen);
                switch (intSectNum) {
                    case 0:
                        blnMoveCameraUp = true;

                        break;
                    case 5:
                        blnMoveCameraDown = true;

                        break;
                    default:
                }
            } else if (y < intSectY[1]) {
                intSectNum = intGetSectNum(x, intNumXSects, intSectLen);
                switch (intSectNum) {
                    case 0:

                        break;
                    case 5:

                        break;
                    default:
                }
            } else if (y < intSectY[2]) {
                intSectNum = intGetSectNum(x, intNumXSects, intSectLen);
                switch (intSectNum) {
                    case 0:

                        break;
                    case 5:

                        break;
                    default:
                }
            } else {
                intSectNum = intGetSectNum(x, intNumXSects, intSectLen);
                switch (intSectNum) {
                    case 0:

                        break;
                    case 5:

                        break;
                    case 2:

                        break;
                    case 3:

                        break;
                    default:
                }
            }

            oldX = x;
            oldY = y;
            return;
        }

        /**
         * Maps X to a column index in 0..intNumSects-1. On a shared edge the later column wins,
         * because the loop keeps the last match: with width 100, X 100 gives 1, not 0. An X past
         * the last column, or a negative X, matches nothing and returns 0, the same as the
         * leftmost column.
         */
        public int intGetSectNum(float fltXval, int intNumSects, int intSectLen) {
            float fltSectStart = 0.0f;
            int intSectNum = 0;

            for (int j = 0; j < intNumSects; j++) {
                if ((fltXval >= fltSectStart)
                        && (fltXval <= (fltSectStart + (float) intSectLen))) {
                    intSectNum = j;
                }
                fltSectStart += (float) intSectLen;
            }
            return intSectNum;
        }

        /**
         * Renderer that holds the lights, stars, explosions and textures. It uses _context from
         * the enclosing view for asset loading.
         */
        private class CubeRenderer implements GLSurfaceView.Renderer {
            private Context mContext;


            private Button tButton;
            private String tStr;

            private int 	tex;
            private boolean light = false;

            private float 	lightAmbient[] =        new float[]{1f, 1f, 1f, 1f};
            private float 	lightDiffuse[] =        new float[]{1f, 0f, 0f, 1f};
            private float 	lightSpecular[] =       new float[]{0f, 0f, 0f, 1f};
            /**
             * A fourth component of 1 makes this a positional light in OpenGL, not a directional
             * one.
             */
            private float 	lightPosition[] =       new float[]{-0.5f, 2.5f, -6f, 1.0f};
            private float 	lightDirection[] =      new float[]{-1.0f, -1.0f, 0.0f};

            private float 	lightAmbient1[] =        new float[]{1.5f, 1.5f, 1.5f, 1f};
            private float 	lightDiffuse1[] =        new float[]{1.0f, 1.0f, 1.0f, 1f};
            private float 	lightSpecular1[] =       new float[]{0f, 0f, 0f, 1f};
            public float 	lightPosition1[] =       new float[]{0.5f, 0.5f, -0.5f, 1.0f};

            private float 	lightAmbient2[] =        new float[]{1.5f, 1.5f, 1.5f, 1f};
            private float 	lightDiffuse2[] =        new float[]{1.0f, 1.0f, 1.0f, 1f};
            private float 	lightSpecular2[] =       new float[]{0f, 0f, 0f, 1f};
            public float 	lightPosition2[] =       new float[]{0.5f, 0.5f, 1.5f, 1.0f};

            private float 	lightAmbient3[] =        new float[]{1.5f, 1.5f, 1.5f, 1f};
            private float 	lightDiffuse3[] =        new float[]{1.0f, 1.0f, 1.0f, 1f};
            private float 	lightSpecular3[] =       new float[]{0f, 0f, 0f, 1f};
            private float 	lightPosition3[] =       new float[]{-0.5f, 2.5f, -6f, 1.0f};

            public FloatBuffer lightAmbientBuffer;
            public FloatBuffer lightDiffuseBuffer;
            public FloatBuffer lightSpecularBuffer;
            public FloatBuffer lightPositionBuffer;
            public FloatBuffer lightDirectionBuffer;

            public FloatBuffer lightAmbientBuffer1;
            public FloatBuffer lightDiffuseBuffer1;
            public FloatBuffer lightSpecularBuffer1;
            public FloatBuffer lightPositionBuffer1;

            public FloatBuffer lightAmbientBuffer2;
            public FloatBuffer lightDiffuseBuffer2;
            public FloatBuffer lightSpecularBuffer2;
            public FloatBuffer lightPositionBuffer2;

            public FloatBuffer lightAmbientBuffer3;
            public FloatBuffer lightDiffuseBuffer3;
            public FloatBuffer lightSpecularBuffer3;
            public FloatBuffer lightPositionBuffer3;

            private TStarsP1[] tStarsP1 = new TStarsP1[4];

            private TExplosionP1 tExplosionP1;
            private TExplosionP2 tExplosionP2;

            private int intMaxNumEnemyExplosions = 3;
            private TExplosionBB1[] tExplosionBB1 = new TExplosionBB1[intMaxNumEnemyExplosions];

            private int intMaxNumFriendlyExplosions = 5;
            private TExplosionBB2[] tExplosionBB2 = new TExplosionBB2[intMaxNumFriendlyExplosions];

            private Quad qd = new Quad();

            public CubeRenderer(Context context) {
                _context = context;

                ByteBuffer byteBuf = ByteBuffer.allocateDirect(lightAmbient.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightAmbientBuffer = byteBuf.asFloatBuffer();
                lightAmbientBuffer.put(lightAmbient);
                lightAmbientBuffer.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightDiffuse.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightDiffuseBuffer = byteBuf.asFloatBuffer();
                lightDiffuseBuffer.put(lightDiffuse);
                lightDiffuseBuffer.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightSpecular.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightSpecularBuffer = byteBuf.asFloatBuffer();
                lightSpecularBuffer.put(lightSpecular);
                lightSpecularBuffer.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightPosition.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightPositionBuffer = byteBuf.asFloatBuffer();
                lightPositionBuffer.put(lightPosition);
                lightPositionBuffer.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightDirection.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightDirectionBuffer = byteBuf.asFloatBuffer();
                lightDirectionBuffer.put(lightDirection);
                lightDirectionBuffer.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightAmbient1.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightAmbientBuffer1 = byteBuf.asFloatBuffer();
                lightAmbientBuffer1.put(lightAmbient1);
                lightAmbientBuffer1.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightDiffuse1.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightDiffuseBuffer1 = byteBuf.asFloatBuffer();
                lightDiffuseBuffer1.put(lightDiffuse1);
                lightDiffuseBuffer1.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightSpecular1.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightSpecularBuffer1 = byteBuf.asFloatBuffer();
                lightSpecularBuffer1.put(lightSpecular1);
                lightSpecularBuffer1.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightPosition1.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightPositionBuffer1 = byteBuf.asFloatBuffer();
                lightPositionBuffer1.put(lightPosition1);
                lightPositionBuffer1.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightAmbient2.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightAmbientBuffer2 = byteBuf.asFloatBuffer();
                lightAmbientBuffer2.put(lightAmbient2);
                lightAmbientBuffer2.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightDiffuse2.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightDiffuseBuffer2 = byteBuf.asFloatBuffer();
                lightDiffuseBuffer2.put(lightDiffuse2);
                lightDiffuseBuffer2.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightSpecular2.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightSpecularBuffer2 = byteBuf.asFloatBuffer();
                lightSpecularBuffer2.put(lightSpecular2);
                lightSpecularBuffer2.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightPosition2.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightPositionBuffer2 = byteBuf.asFloatBuffer();
                lightPositionBuffer2.put(lightPosition2);
                lightPositionBuffer2.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightAmbient3.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightAmbientBuffer3 = byteBuf.asFloatBuffer();
                lightAmbientBuffer3.put(lightAmbient3);
                lightAmbientBuffer3.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightDiffuse3.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightDiffuseBuffer3 = byteBuf.asFloatBuffer();
                lightDiffuseBuffer3.put(lightDiffuse3);
                lightDiffuseBuffer3.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightSpecular3.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightSpecularBuffer3 = byteBuf.asFloatBuffer();
                lightSpecularBuffer3.put(lightSpecular3);
                lightSpecularBuffer3.position(0);

                byteBuf = ByteBuffer.allocateDirect(lightPosition3.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                lightPositionBuffer3 = byteBuf.asFloatBuffer();
                lightPositionBuffer3.put(lightPosition3);
                lightPositionBuffer3.position(0);

                tStarsP1[0] = new TStarsP1(0);
                tStarsP1[1] = new TStarsP1(1);
                tStarsP1[2] = new TStarsP1(2);
                tStarsP1[3] = new TStarsP1(3);

                tExplosionP1 = new TExplosionP1();
                tExplosionP2 = new TExplosionP2();

                // Explosion slots are created up front for the fixed maxima, 3 enemy and 5
                // friendly, so the loader can index them without null checks.
                for (int i = 0; i < intMaxNumEnemyExplosions; i++) {
                    tExplosionBB1[i] = new TExplosionBB1(i);
                }

                for (int j = 0; j < intMaxNumFriendlyExplosions; j++) {
                    tExplosionBB2[j] = new TExplosionBB2(j);
                }
            }

            /**
             * Only selectors 0, 1 and 2 load an Earth texture, into model slot 0. Each then sets
             * intEarthTextureSel to 30, which matches no case, so a later call with the stored
             * value loads nothing.
             */
            public void setTexture(GL10 gl, int intSel) {
                switch (intSel) {
                    case 0:
                        tModelP1[0].loadGLTexture(gl, _context, "earth_cloudsflip");
                        intEarthTextureSel = 30;
                        break;
                    case 1:
                        tModelP1[0].loadGLTexture(gl, _context, "earth_landflip");
                        intEarthTextureSel = 30;
                        break;
                    case 2:
                        tModelP1[0].loadGLTexture(gl, _context, "earth_lightsflip");
                        intEarthTextureSel = 30;
                        break;
                }
            }

            /**
             * Day lighting turns off light 0 and turns on lights 1 to 3.
             */
            public void setDay(GL10 gl) {
                gl.glDisable(GL10.GL_LIGHT0);
                gl.glEnable(GL10.GL_LIGHT1);
                gl.glEnable(GL10.GL_LIGHT2);
                gl.glEnable(GL10.GL_LIGHT3);
            }

            /**
             * The eye height is reset to kCameraEyeY_OFFSET on every call, so values written to
             * mCameraEyeY elsewhere do not last. +Y is the up direction.
             */
            public void setCamera(GL10 gl) {
                mCameraEyeY = kCameraEyeY_OFFSET;
                GLU.gluLookAt(gl,
                        mCameraEyeX,
                        mCameraEyeY,
                        mCameraEyeZ,
                        mCameraCenterViewX,
                        mCameraCenterViewY,
                        mCameraCenterViewZ,
                        0f,
                        1.0f,
                        0.0f);
            }

            /**
             * Needs a current GL context, so it must run on the GL thread.
             */
            public void loadTextures1(GL10 gl, EGLConfig config) {
                tStarsP1[0].loadGLTexture(gl, _context);
                tStarsP1[1].loadGLTexture(gl, _context);
                tStarsP1[2].loadGLTexture(gl, _context);
                tStarsP1[3].loadGLTexture(gl, _context);
            }

            /**
             * Selector 2 loads the moon model, and selector 4 loads the explosion textures and the
             * Earth model. Other values do nothing. Models are loaded only while graphics are on.
             */
            public void loadTextures(GL10 gl, int intTextureNumber) {
                int intFrame;

                switch (intTextureNumber) {
                    case 2:
                        if (!blnGraphicsOff) {
                            tModelP3[0].loadObj("moon.obj");
                            tModelP3[0].loadGLTexture(gl, _context, "moon");
                            // Set only on the moon path, so it stays false while graphics are off.
                            blnGraphicsLoaded = true;
                        }
                        break;
                    case 4:
                        tExplosionBB1[0].loadGLTexture(gl, _context, 0);
                        for (intFrame = 0; intFrame < intMaxNumEnemyExplosions; intFrame++) {
                            tExplosionBB1[intFrame].loadGLTexture(gl, _context, intFrame);
                        }

                        if (!blnGraphicsOff) {
                            tModelP1[0].loadObj("earth2.obj");
                            // Uses the currently stored selector, so the texture loads only if
                            // that value is still 0, 1 or 2.
                            setTexture(gl, intEarthTextureSel);
                        }
                        break;
                }
            }
        }
    }
}
