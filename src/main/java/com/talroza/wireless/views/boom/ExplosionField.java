/*
 * attach2Window adds a full-size field as the last child of an activity's content view, so it
 * draws above the rest. explode draws the target view into a bitmap, samples a 15 by 15 grid of
 * its colours into particles placed in the field's own coordinates, and starts a one-second
 * animator. explosions and particles are parallel lists: the animator at index e owns the particle
 * array at index e. Each animation frame invalidates the field, onDraw places every particle from
 * its animator's current fraction, and when an animator ends it and its particles are removed
 * together.
 */
package com.talroza.wireless.views.boom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A see-through layer over a window on which a view bursts into coloured particles (sampled from
 * its picture) that fly apart, fall and fade. The view itself is left for the caller to hide.
 */
public class ExplosionField extends View {

    private static final int GRID = 15;
    private static final long DURATION = 1000;

    private static class Particle {
        float x, y, speedX, speedY, radius;
        int color;
    }

    private final List<ValueAnimator> explosions = new ArrayList<ValueAnimator>();
    private final List<Particle[]> particles = new ArrayList<Particle[]>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField field = new ExplosionField(activity);
        root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(View view) {
        // A view with no width or height is skipped, as a bitmap cannot be made with a zero size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        int[] own = new int[2];
        // The difference between the two screen positions turns the view's pixels into the field's
        // coordinates.
        getLocationOnScreen(own);
        int[] target = new int[2];
        view.getLocationOnScreen(target);
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        Particle[] parts = new Particle[GRID * GRID];
        // One grid cell of the longer side sets the scale: a 300 by 150 view gives 20, so
        // particles travel 40 to 160 px over the run and have radii from 5 to 15.
        float size = Math.max(view.getWidth(), view.getHeight()) / (float) GRID;
        for (int i = 0; i < parts.length; i++) {
            // Samples sit at cell centres and stay inside the bitmap: in that view particle 16 is
            // column 1, row 1, at 30, 15.
            int px = (int) ((i % GRID + 0.5f) * view.getWidth() / GRID);
            int py = (int) ((i / GRID + 0.5f) * view.getHeight() / GRID);
            double angle = random.nextFloat() * 2 * Math.PI;
            float speed = size * (2 + random.nextFloat() * 6);
            Particle p = parts[i] = new Particle();
            p.x = target[0] - own[0] + px;
            p.y = target[1] - own[1] + py;
            p.speedX = (float) Math.cos(angle) * speed;
            p.speedY = (float) Math.sin(angle) * speed;
            p.radius = size / 2 * (0.5f + random.nextFloat());
            p.color = picture.getPixel(px, py);
        }
        // The colours are already copied into the particles, so the bitmap is freed here.
        picture.recycle();
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The index is looked up before the animator is removed, because removing it first
                // would lose the position of its particles.
                particles.remove(explosions.indexOf(animator));
                explosions.remove(animator);
                invalidate();
            }
        });
        // Both lists grow together so their indices stay paired.
        explosions.add(animator);
        particles.add(parts);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int e = 0; e < explosions.size(); e++) {
            // t runs from 0 to 1 over the second.
            float t = (Float) explosions.get(e).getAnimatedValue();
            for (Particle p : particles.get(e)) {
                paint.setColor(p.color);
                // Alpha falls to zero by the end, scaled from the sampled pixel's own alpha.
                paint.setAlpha((int) (Color.alpha(p.color) * (1 - t)));
                // Particles move in a straight line plus a fall that grows with t squared and with
                // the radius, so bigger ones drop faster; the radius shrinks to half by the end.
                canvas.drawCircle(p.x + p.speedX * t, p.y + p.speedY * t + p.radius * 40 * t * t,
                        p.radius * (1 - t / 2), paint);
            }
        }
    }
}
