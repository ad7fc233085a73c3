/*
 * Draws a scrolling honeycomb of image tiles: a center tile with rings around it, each tile
 * shifted by a parallax amount and shrunk and faded by its distance from the visible center. The
 * view expects to sit in a LinearLayout inside an HScroll inside a VScroll. Once attached, it
 * finds both scrollers and centers them on each layout pass; on each scroll change it recomputes
 * the fade ranges and queues one redraw. loadTiles must run first: it builds the tile list with
 * placeholder images that Glide replaces as downloads finish. onDraw places tiles in list order
 * through the shared tileIndex cursor and records each tile's bounds, and the touch listener
 * hit-tests those bounds on a tap.
 */
package com.zennovex.mosaic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Random;

public class MosaicView extends View {


    /**
     * Tile size and spacing in dp (fullSize) and the horizontal step between diagonal ring
     * positions (halfSize); the constructor replaces both initial values from attributes.
     */
    private int halfSize = 60;
    private int fullSize = 120;

    /**
     * Non-null while a redraw is queued, so a burst of scroll changes creates only one timer until
     * it fires.
     */
    private CountDownTimer redrawTimer;
    private int horizontalRange;
    private int horizontalThreshold;
    private TileClickListener tileListener;
    private int centerX;
    /**
     * Divisors in drawTile's fade math; starting at 1 keeps a draw before the first scroll change
     * from dividing by zero.
     */
    private int leftFadeRange = 1;
    private int rightFadeRange = 1;
    private int hScrollOffset;
    private int verticalRange;
    private int verticalCenter;
    private int verticalThreshold;
    private int bottomFadeRange = 1;
    private int topFadeRange = 1;
    private Handler handler;
    private int vScrollOffset;
    /**
     * Pressed point in the scrolled content's pixels; 0 means no tap is pending, so a movement
     * cancel or a finished tap resets both to 0.
     */
    private float touchX, touchY;
    private HScroll hScroll;
    private VScroll vScroll;
    /**
     * Tiles in the order of the items given to loadTiles; this order also fixes each tile's place,
     * center first, then ring by ring.
     */
    ArrayList<Tile> tiles = new ArrayList<Tile>();
    /**
     * Number of loaded tiles, -1 until loadTiles runs, so onDraw draws nothing before then.
     */
    int tileCount = -1;
    int scrollPercent, fadeAlpha;
    /**
     * One-based cursor into tiles: onDraw resets it, and each drawTile call consumes one tile and
     * advances it.
     */
    int tileIndex = 1;
    /**
     * Extra top padding in pixels for each tile index, 0 to 69, kept across loadTiles calls so a
     * tile position keeps its padding.
     */
    ArrayList<Integer> offsets = new ArrayList<Integer>();
    private Bitmap placeholder;
    private boolean roundedEdges;
    private boolean fadeEnabled;
    private boolean shrinkEnabled;
    private int backgroundColor;
    Context context;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // White square 100 dp per side, shown in each tile until its image arrives.
        placeholder = createSolidBitmap(dpToPx(100), dpToPx(100), Color.WHITE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MosaicView);
        roundedEdges = a.getBoolean(R.styleable.MosaicView_isRoundedEdges, true);
        fadeEnabled = a.getBoolean(R.styleable.MosaicView_isFadeEnabled, true);
        shrinkEnabled = a.getBoolean(R.styleable.MosaicView_isShrinkEnabled, true);
        backgroundColor = a.getColor(R.styleable.MosaicView_imageBackground, Color.WHITE);
        fullSize = a.getInteger(R.styleable.MosaicView_fullSize, 100);
        halfSize = a.getColor(R.styleable.MosaicView_halfSize, 50);
        a.recycle();


    }


    /**
     * Returns a copy of the source that is offset pixels taller: the image is drawn at its own
     * size below the top band and clipped to corners of 20 dp radius, with backgroundColor filling
     * the rounded area behind it. Example: a 100 by 100 source with offset 30 gives 100 by 130,
     * with the image in rows 30 to 130.
     */
    private Bitmap roundCorners(Bitmap bitmap_src, int offset) {
        Paint paint = null;
        Canvas canvas = null;
        Bitmap bitmap_bg = null;
        RectF rectF = null;
        float densityMultiplier = 20f;

        // When the source reports no config, ARGB_8888 is used.
        bitmap_bg = Bitmap.createBitmap(
                bitmap_src.getWidth(),
                bitmap_src.getHeight() + offset,
                bitmap_src.getConfig() == null ?
                        Bitmap.Config.ARGB_8888 :
                        bitmap_src.getConfig());

        rectF = new RectF();
        rectF.set(0, offset, bitmap_src.getWidth(),
                bitmap_src.getHeight() + offset);

        Path path = new Path();
        path.addRoundRect(rectF, dpToPx(densityMultiplier),
                dpToPx(densityMultiplier), Path.Direction.CW);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        canvas = new Canvas(bitmap_bg);
        // Clipping before the fill and the draw restricts both to the rounded rect, so nothing is
        // painted in the top band.
        canvas.clipPath(path);
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(bitmap_src, null, rectF, paint);

        return bitmap_bg ;
    }

    // Draws the ring of tiles at the given distance from the center tile.
    private void drawRing(int number, Canvas canvas) {
        // Positions are dp offsets from the canvas center. With fullSize 100 and halfSize 50, ring
        // 1 visits (-100,0), (-50,-100), (50,-100), (-50,100), (50,100) and (100,0), a hexagon of
        // six. Each drawTileAt takes the next tile, so every call is guarded and drawing stops
        // when tiles run out.
        if (tileIndex <= tileCount)
            drawTileAt(-fullSize * number, 0, canvas);
        int startPosition = -fullSize * number;
        // For each step i, the four diagonal edges move halfSize inward and fullSize further up or
        // down; at i equal to number they reach the ends of the top and bottom rows.
        for (int i = 1; i <= number; i++) {
            if (tileIndex <= tileCount)
                drawTileAt(startPosition + halfSize * i, -fullSize * i, canvas);
            if (tileIndex <= tileCount)
                drawTileAt(-(startPosition + halfSize * i), -fullSize * i, canvas);
            if (tileIndex <= tileCount)
                drawTileAt(startPosition + halfSize * i, fullSize * i, canvas);
            if (tileIndex <= tileCount)
                drawTileAt(-(startPosition + halfSize * i), fullSize * i, canvas);
            if (tileIndex > tileCount)
                break;
        }
        if (tileIndex <= tileCount)
            drawTileAt(fullSize * number, 0, canvas);
        // Fills the top and bottom rows between the diagonal ends in fullSize steps. For ring 2
        // with the sizes above, start is -100 and the limit is 0, so one pass at x 0 adds (0,-200)
        // and (0,200), making twelve tiles; with halfSize half of fullSize, ring n has 6n tiles.
        if (number > 1) {
            for (int start = startPosition + halfSize * number;
                 start < -(startPosition + halfSize * number) - fullSize; ) {
                // Stepping before drawing skips the corner already drawn by the diagonal loop.
                start = start + fullSize;
                if (tileIndex <= tileCount)
                    drawTileAt(start, -fullSize * number, canvas);
                if (tileIndex <= tileCount)
                    drawTileAt(start, fullSize * number, canvas);
                if (tileIndex > tileCount)
                    break;
            }
        }
    }

    /**
     * Converts the dp offsets to pixels around the canvas center, then adds the parallax shift,
     * which is in pixels and not scaled by density; the minus one is because tileIndex is
     * one-based.
     */
    private void drawTileAt(int x, int y, Canvas canvas) {
        int centerX = canvas.getWidth() / 2;
        int centerY = canvas.getHeight() / 2;
        drawTile(canvas, tiles.get(tileIndex - 1), dpToPx(x) + centerX + parallaxOffset(x),
                dpToPx(y) + centerY + parallaxOffset(y), dpToPx(fullSize), dpToPx(fullSize));
    }

    public static Bitmap createSolidBitmap(int width, int height, int color) {

        Bitmap ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(ret);

        Paint paint = new Paint();
        paint.setColor(color);

        canvas.drawRect(0, 0, width, height, paint);

        return ret;
    }

    /**
     * Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5, truncated to 23.
     */
    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    /**
     * Pushes each tile outward in proportion to its dp offset: 40 px per fullSize step for
     * multiples of fullSize, otherwise 20 px per whole halfSize step, with the offset's sign. With
     * fullSize 100 and halfSize 50, -200 gives -80 and 150 gives 60.
     */
    private int parallaxOffset(int value) {
        if (value % fullSize == 0) {
            if (value > 0) {
                return (Math.abs(value) / fullSize) * 40;
            } else if (value == 0) {
                return 0;
            } else {
                return (Math.abs(value) / fullSize) * -40;
            }
        } else {
            if (value > 0) {
                return (Math.abs(value) / halfSize) * 20;
            } else if (value == 0) {
                return 0;
            } else {
                return (Math.abs(value) / halfSize) * -20;
            }
        }
    }


    /**
     * Tests the pressed point against each tile's last drawn bounds; every tile whose bounds
     * contain it plays a click and reports its item, if a listener is set.
     */
    private void handleTap() {
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getLeft() <= touchX && tiles.get(i).getRight() >= touchX) {
                if (tiles.get(i).getTop() <= touchY && tiles.get(i).getBottom() >= touchY) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    final Tile tile = tiles.get(i);
                    if (tileListener != null)
                        tileListener.onTileSelected(tile.getItem());


                }
            }
        }
    }

    /**
     * Requires this view's parent to be a LinearLayout inside an HScroll inside a VScroll; any
     * other nesting fails the casts.
     */
    private void setupListeners() {
        hScroll = (HScroll) ((LinearLayout) getParent()).getParent();
        vScroll = (VScroll) ((HScroll) ((LinearLayout) getParent()).getParent()).getParent();

        vScroll.setHs(hScroll);
        vScroll.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Adds the scroll offsets so the point is in the same content pixels as
                        // the bounds drawTile records.
                        touchX = event.getX() + hScroll.getScrollX();
                        touchY = event.getY() + vScroll.getScrollY();
                        invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        float nx = event.getX();
                        float ny = event.getY();
                        Log.d("-----Touch", touchX + "," + touchY+ "|"+ (hScroll.getScrollX() + nx ));
                        // Movement past 10 px on either axis from the press treats the gesture as
                        // a scroll and cancels the tap.
                        if (hScroll.getScrollX() + nx < touchX - 10 ||
                                nx + hScroll.getScrollX() > touchX + 10) {
                            touchX = 0;
                            touchY = 0;
                        }

                        if (vScroll.getScrollY() + ny < touchY - 10 ||
                                ny + vScroll.getScrollY() > touchY + 10) {
                            touchX = 0;
                            touchY = 0;
                        }


                        break;
                    case MotionEvent.ACTION_UP:
                        // touchX is 0 when the tap was cancelled; the redraw after clearing
                        // removes the pressed shrink.
                        if (touchX != 0) {
                            handleTap();
                            touchX = 0;
                            touchY = 0;
                            invalidate();

                        }
                        float x1 = event.getX();
                        float y1 = event.getY();


                        break;

                }

                return true;
            }
        });
        hScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The range is how much wider the content is than the scroller, and the scroller
                // jumps to its middle. Example: 3000 px of content in a 1000 px scroller gives a
                // range of 2000, scroll position 1000 and horizontalThreshold 1000.
                horizontalRange = getWidth() - hScroll.getMeasuredWidth();
                hScroll.scrollTo(horizontalRange / 2, 0);
                horizontalThreshold = (hScroll.getMeasuredWidth() / 2) + 500;


                // Same for height, but the vertical threshold has no 500 px added here; the 500 is
                // added to the vertical fade ranges instead.
                verticalRange = getHeight() - vScroll.getMeasuredHeight();
                vScroll.scrollTo(0, verticalRange / 2);
                verticalThreshold = vScroll.getMeasuredHeight() / 2;
            }
        });
        hScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);
                int[] location = new int[2];
                // The absolute value of the view's x in its window feeds scrollPercent below.
                getLocationInWindow(location);
                centerX = horizontalRange / 2;

                // With both values non-negative, leftFadeRange equals horizontalThreshold, and
                // rightFadeRange does too while the threshold is at most centerX; in the example
                // above, both are 1000 px.
                leftFadeRange = Math.abs(centerX + horizontalThreshold) - centerX;
                rightFadeRange = centerX - Math.abs(centerX - horizontalThreshold);

                hScrollOffset = hScroll.getScrollX();

                verticalCenter = verticalRange / 2;
                // The vertical ranges follow the same pattern with 500 px added, so vertical
                // fading spreads over a longer distance.
                bottomFadeRange = Math.abs(verticalCenter + verticalThreshold) - verticalCenter + 500;
                topFadeRange = verticalCenter - Math.abs(verticalCenter - verticalThreshold) + 500;
                vScrollOffset = vScroll.getScrollY();
                // horizontalRange is zero when the content is no wider than the scroller, and the
                // percent is then taken as 0.
                scrollPercent = horizontalRange == 0 ? 0 : Math.abs(location[0]) * 100 / horizontalRange;
                // Maps the percent to 50 to 100: 40 percent gives 70.
                fadeAlpha = ((scrollPercent * 50) / 100) + 50;
                // Coalesces redraws: one 10 ms timer invalidates once and clears itself, and
                // scroll changes in the meantime only update the fields that draw will use.
                if (redrawTimer == null) {

                    redrawTimer = new CountDownTimer(10, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            invalidate();
                            redrawTimer = null;
                        }
                    }.start();
                }
            }
        });

    }

    private void setBounds(Tile tile, int i, int j, int k, int l) {
        tile.setLeft(i);
        tile.setTop(j);
        tile.setRight(k);
        tile.setBottom(l);
    }


    /**
     * Draws one tile centered at (x, y), shrunk and faded by its distance from the visible center,
     * records its bounds and advances tileIndex. i plus hScrollOffset minus centerX is the visible
     * center's x in content pixels when the canvas is as wide as this view, since centerX is half
     * of the width beyond the scroller.
     */
    public void drawTile(Canvas canvas, Tile tile, int x, int y,
                         int width, int height) {
        int i = canvas.getWidth() / 2;
        int j = canvas.getHeight() / 2;

        int fadePercent = 0;
        Paint paint = new Paint();
        paint.setAlpha(255);
        // Tile center left of the visible center: the distance divided by leftFadeRange gives the
        // percent, capped at 100. Example: 500 px left with a range of 1000 gives 50.
        if (i + hScrollOffset - x > centerX) {
            int currentOffset = i + hScrollOffset - x - centerX;
            if (currentOffset > leftFadeRange) {
                fadePercent = 100;
            } else {
                fadePercent = currentOffset * 100 / leftFadeRange;
            }

            // Shrink grows with the square of the percent: 300 px at 50 percent loses
            // 300*50/100*50/100 = 75, leaving 225.
            if (shrinkEnabled) {
                width = width - (width * fadePercent / 100 * fadePercent / 100);
                height = height - (height * fadePercent / 100 * fadePercent / 100);
            }
            // Alpha drops 1.5 per percent from 255, down to 105 at 100 percent.
            if (fadeEnabled)
                paint.setAlpha(paint.getAlpha() - Math.abs(((fadePercent * 150)) / 100));
        } else {
            // A tile right of or at the visible center uses rightFadeRange the same way.
            int currentOffset = centerX - (i + hScrollOffset - x);
            if (currentOffset > rightFadeRange) {
                fadePercent = 100;
            } else {
                fadePercent = currentOffset * 100 / rightFadeRange;
            }

            if (shrinkEnabled) {
                width = width - (width * fadePercent / 100 * fadePercent / 100);
                height = height - (height * fadePercent / 100 * fadePercent / 100);
            }
            if (fadeEnabled)
                paint.setAlpha(paint.getAlpha() - Math.abs(((fadePercent * 150)) / 100));
        }


        // Vertical pass: a tile above the visible center uses bottomFadeRange and one below uses
        // topFadeRange. These reductions stack on the horizontal ones, so a corner tile shrinks
        // and fades on both axes.
        if (j + vScrollOffset - y > verticalCenter) {

            // Subtracts verticalCenter here, like the top branch.
            int currentOffset = j + vScrollOffset - y - verticalCenter;
            if (currentOffset > bottomFadeRange) {
                fadePercent = 100;
            } else {
                fadePercent = currentOffset * 100 / bottomFadeRange;
            }
            if (fadePercent > 0) {
                if (shrinkEnabled) {
                    width = width - (width * fadePercent / 100 * fadePercent / 100);
                    height = height - (height * fadePercent / 100 * fadePercent / 100);
                }
                // Alpha can be 105 after the horizontal pass and lose up to 150 more here, hence
                // the clamp at 0.
                if (fadeEnabled)
                    paint.setAlpha(Math.max(0, paint.getAlpha() - Math.abs((fadePercent * 150) / 100)));
            }

        } else {
            int currentOffset = verticalCenter - (j + vScrollOffset - y);
            if (currentOffset > topFadeRange) {
                fadePercent = 100;
            } else {
                fadePercent = currentOffset * 100 / topFadeRange;
            }
            if (fadePercent > 0) {
                if (shrinkEnabled) {
                    width = width - (width * fadePercent / 100 * fadePercent / 100);
                    height = height - (height * fadePercent / 100 * fadePercent / 100);
                }
                if (fadeEnabled)
                    paint.setAlpha(Math.max(0, paint.getAlpha() - Math.abs(((fadePercent * 150)) / 100)));
            }
        }

        // width and height start equal and shrink alike, so this is a square centered on (x, y).
        RectF rectF = new RectF();
        rectF
                .set(x - height / 2, y - width / 2, x + height / 2,
                        y + width / 2);
        paint.setAntiAlias(true);
        // Shrink the touched tile slightly as press feedback
        if (touchX > 0 && touchY > 0 && rectF.bottom >= touchY
                && rectF.top <= touchY && rectF.left <= touchX
                && rectF.right >= touchX) {
            rectF
                    .set(rectF.left + dpToPx(2), rectF.top + dpToPx(2), rectF.right - dpToPx(2), rectF.bottom - dpToPx(2));
        }

        canvas.drawBitmap(tile.getBitmap(), null, rectF, paint);
        // The bounds use the unpressed rect, and handleTap tests them on the next tap.
        setBounds(tile, x - height / 2, y - width / 2, x + height / 2, y + width / 2);
        // Advancing here is what lets drawRing and onDraw stop once every tile is placed.
        tileIndex++;
    }


    /**
     * Like roundCorners without the clip: the output is offset pixels taller and filled with
     * backgroundColor, and the source sits below that top band at its own size.
     */
    public Bitmap padBitmap(Bitmap src, int offset) {
        Bitmap output = Bitmap.createBitmap(src.getWidth(), src
                .getHeight() + offset, Bitmap.Config.ARGB_8888);
        Canvas canvas = null;
        Paint paint = null;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        canvas = new Canvas(output);
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(src, 0, offset, paint);
        return output;
    }

    /**
     * Replaces the tiles with one per item, in order. Each tile shows the placeholder, padded or
     * rounded with its index's offset, until Glide delivers the item's bitmap; that bitmap gets
     * the same offset and triggers a redraw. tileCount is set only after the list is built.
     */
    public <T extends UrlSource> void loadTiles(ArrayList<T> items, TileClickListener<T> listener) {
        tileListener = listener;
        tiles.clear();
        for (int i = 0; i < items.size(); i++) {
            // Offsets are added only for new indexes, so reloading keeps the earlier tiles'
            // padding.
            if (i >= offsets.size())
                offsets.add((new Random()).nextInt(70));
            final Tile tile = new Tile();
            final int index = i;
            if (roundedEdges)
                tile.setBitmap(roundCorners(placeholder, offsets.get(i)));
            else
                tile.setBitmap(padBitmap(placeholder, offsets.get(i)));

            RequestBuilder<Bitmap> builder2 =
                    Glide.with(context)
                            .asBitmap();

            builder2
                    .load(items.get(i).toUrl())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            Log.d("----", "loaded" + index);
                            if (roundedEdges) {
                                Bitmap roundBitmap = roundCorners(bitmap, offsets.get(index));
                                tile.setBitmap(roundBitmap);
                            } else
                                tile.setBitmap(padBitmap(bitmap, offsets.get(index)));

                            invalidate();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });

            tile.setItem(items.get(i));
            tiles.add(tile);

        }
        tileCount = items.size();

        invalidate();
    }

    public Bitmap getPlaceholder() {
        return placeholder;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() != null) {
            setupListeners();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = canvas.getWidth() / 2;
        int centerY = canvas.getHeight() / 2;
        // Resets the cursor, draws tile 1 at the center, then rings 1 to 4 while tiles remain.
        // With halfSize half of fullSize, that is at most 1+6+12+18+24 = 61 tiles; items beyond
        // that are never drawn.
        tileIndex = 1;
        if (tileIndex <= tileCount)
            drawTile(canvas, tiles.get(tileIndex - 1), centerX, centerY, dpToPx(fullSize), dpToPx(fullSize));
        int numberOfRings = 5;
        for (int i = 1; i < numberOfRings && tileIndex <= tileCount; i++) {
            drawRing(i, canvas);
        }


        super.onDraw(canvas);
    }

    /**
     * Only affects tiles built by later loadTiles calls.
     */
    public void setPlaceholder(Bitmap placeholder) {
        this.placeholder = placeholder;
    }
}
