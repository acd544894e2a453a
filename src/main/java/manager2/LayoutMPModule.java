/*
 * Paints a page of two module tables and handles clicks and hovers on their page buttons. The
 * upper table lists modules whose type is 0 or 1 as UPS rows, and the lower table lists type-2
 * modules as CHG rows. Each table has two column sets, chosen by upsTable_index and
 * chgTable_index. Layout_Low_Draw rescales positions, loads the images once and paints header bars
 * and column titles. Layout_High_Draw paints the grid, rows of live values read through mautil,
 * the page buttons and any pending cursor change. All of these share static state, so
 * Layout_Low_Draw must run before Layout_High_Draw.
 */
package manager2;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

/**
 * Every override here calls its LayoutMPSystem version first. The xRateValue and yRateValue
 * helpers turn the unscaled offsets used throughout into pixel values for the current size.
 */
@SuppressWarnings("serial")
public class LayoutMPModule extends LayoutMPSystem {

    /**
     * Image resources are resolved relative to DemoSurface, not this class. Each URL pairs with
     * the Image field after it, which stays null until the first Layout_Low_Draw loads the whole
     * set.
     */
    static URL next_url = DemoSurface.class.getResource("images/mp/prev.gif");
    /**
     * nextImage also serves as the load flag: Layout_Low_Draw loads every image only while this is
     * null, and it is assigned first in that block.
     */
    static Image nextImage = null;
    static URL green_led_url = DemoSurface.class.getResource("images/mp/light1.gif");
    static Image greenledImage = null;
    static URL red_led_url = DemoSurface.class.getResource("images/mp/light2.gif");
    static Image redledImage = null;
    static URL gray_led_url = DemoSurface.class.getResource("images/mp/light3.gif");
    static Image grayledImage = null;
    static URL yellow_led_url = DemoSurface.class.getResource("images/mp/light4.gif");
    static Image yellowledImage = null;
    static URL sysbar_url = DemoSurface.class.getResource("images/mp/sysbar.jpg");
    static Image sysbarImage = null;
    static URL tablebar_url = DemoSurface.class.getResource("images/mp/tablebar.jpg");
    static Image tablebarImage = null;
    static URL tablebarB_url = DemoSurface.class.getResource("images/mp/tablebarB.jpg");
    static Image tablebarBImage = null;
    static URL greenButtonL_url = DemoSurface.class.getResource("images/mp/greenButtonL.gif");
    static Image greenButtonLImage = null;
    static URL greenButtonR_url = DemoSurface.class.getResource("images/mp/greenButtonR.gif");
    static Image greenButtonRImage = null;
    static URL grayButtonL_url = DemoSurface.class.getResource("images/mp/grayButtonL.gif");
    static Image grayButtonLImage = null;
    static URL grayButtonR_url = DemoSurface.class.getResource("images/mp/grayButtonR.gif");
    static Image grayButtonRImage = null;
    /**
     * These are base geometry values in unscaled units. calculatePosition overwrites each of them
     * except messageUPSx with a scaled value, so after the first draw they hold pixels rather than
     * the numbers written here.
     */
    static int tablebarHeight = 24;
    static int upsGroupx = 6;
    static int upsGroupy = 70;
    static int chgGroupx = 6;
    static int chgGroupy = 260;
    static int sysStatusy = 5;
    static int messageUPSx = 0;
    static int messageUPSy = 50;
    static int status_label_x = 82;
    static int status_label_y = 26;
    static int status_value_x = 550;
    static int input_data_x = 17;
    static int input_data_y = 81;
    static int bps_data_y = 231;

    static int upsStatusx = 20;
    static int upsStatusy = 24;
    /**
     * ledHeight and scrollButtonHeight have no initial value, so they stay 0 until
     * calculatePosition sets them to the scaled 15 and 24.
     */
    static int ledHeight;

    static int scrollButtonHeight;
    /**
     * Counts Layout_High_Draw calls and drives the status rotation: each module shown on page 0
     * moves to its next status string on every call where this is a multiple of 5. The count
     * restarts at 0 once it passes 60000.
     */
    static int acline_count = 0;
    static int multi_status_index = 0;
    /**
     * True from the end of Layout_Low_Draw until the end of Layout_High_Draw.
     */
    static boolean redrawStatus = false;

    /**
     * Page selectors for the two tables: 1 selects the second column set and any other value the
     * first. Only mouseReleased changes them, and both draw methods read them.
     */
    static int upsTable_index = 0;
    static int chgTable_index = 0;

    static String[][] sFault = new String[8][4];
    static int[] fault_index = { 0, 0, 0, 0, 0, 0, 0, 0 };
    static int[] fault_count = { 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Per-slot position in Variables.ModuleStatusArray, indexed by module slot i. The draw loops
     * rotate it so that a module with several status strings shows them in turn.
     */
    static int[] status_index = { 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Set by mousePressed when the press lands on one of the four page buttons, and cleared by
     * every mouseReleased. A page therefore changes only when the press and the release fall on
     * the same button.
     */
    private static int upsTable_left_press = 0;
    private static int upsTable_right_press = 0;
    private static int chgTable_left_press = 0;
    private static int chgTable_right_press = 0;

    /**
     * Unscaled x offset of each table's left page button; the right button sits 50 units further
     * along. The mouse handlers repeat these positions as the literal spans 320 to 352 and 370 to
     * 402, so moving the buttons means changing those literals too.
     */
    private static final int DATA_BUTTON_X = 320;

    /**
     * Unscaled width of the white row fill and of every horizontal grid line in both tables.
     */
    private static final int LENGTH = 750;
    
    /**
     * Paints the parts that change only with size or page. It rescales positions and loads images
     * on first use, then draws both header bars, the column titles for the current pages, the
     * shared system bar and the previous-page control. Last, it sets redrawStatus.
     */
    @Override
	Graphics2D Layout_Low_Draw(int width, int height, Graphics2D g2) {
        // This must come first: every coordinate used below, and in Layout_High_Draw, comes from
        // the static fields this call fills.
        calculatePosition(width, height);
        Font font1 = mautil.cclSetFont(0, 0, fontSize);
        g2.setFont(font1);
        String tmpString;

        // Runs once per process because the images are static. getImage returns at once, so the
        // tracker below blocks until each image has loaded or failed. Later drawImage calls then
        // do not paint partial images.
        if (nextImage == null) {
            nextImage = getToolkit().getImage(next_url);
            greenledImage = getToolkit().getImage(green_led_url);
            redledImage = getToolkit().getImage(red_led_url);
            grayledImage = getToolkit().getImage(gray_led_url);
            yellowledImage = getToolkit().getImage(yellow_led_url);
            sysbarImage = getToolkit().getImage(sysbar_url);
            tablebarImage = getToolkit().getImage(tablebar_url);
            tablebarBImage = getToolkit().getImage(tablebarB_url);
            greenButtonLImage = getToolkit().getImage(greenButtonL_url);
            greenButtonRImage = getToolkit().getImage(greenButtonR_url);
            grayButtonLImage = getToolkit().getImage(grayButtonL_url);
            grayButtonRImage = getToolkit().getImage(grayButtonR_url);

            // Any exception, such as an interrupt while waiting, is dropped, and drawing continues
            // with whatever has loaded so far.
            try {
                // Each image gets its own tracker ID from 0 to 11 and is waited on in ID order;
                // the combined effect is a wait for all twelve.
                MediaTracker tracker = new MediaTracker(this);
                tracker.addImage(nextImage, 0);
                tracker.addImage(greenledImage, 1);
                tracker.addImage(redledImage, 2);
                tracker.addImage(grayledImage, 3);
                tracker.addImage(yellowledImage, 4);
                tracker.addImage(sysbarImage, 5);
                tracker.addImage(tablebarImage, 6);
                tracker.addImage(tablebarBImage, 7);
                tracker.addImage(greenButtonLImage, 8);
                tracker.addImage(greenButtonRImage, 9);
                tracker.addImage(grayButtonLImage, 10);
                tracker.addImage(grayButtonRImage, 11);
                tracker.waitForID(0);
                tracker.waitForID(1);
                tracker.waitForID(2);
                tracker.waitForID(3);
                tracker.waitForID(4);
                tracker.waitForID(5);
                tracker.waitForID(6);
                tracker.waitForID(7);
                tracker.waitForID(8);
                tracker.waitForID(9);
                tracker.waitForID(10);
                tracker.waitForID(11);
            } catch (Exception e) {
            }
        }

        // Draws the header bar of each table, stretched to the full width and 24 scaled units
        // tall. The column titles are drawn over it with their baseline 15 units down.
        g2.drawImage(tablebarImage, upsGroupx, upsGroupy, width, yRateValue(24), this);
        g2.drawImage(tablebarImage, chgGroupx, chgGroupy, width, yRateValue(24), this);

        g2.setColor(Color.black);
        // x moves past each column's width in unscaled units. These steps must match the separator
        // offsets in Layout_High_Draw and the value offsets in its row loops. On page 1 the titles
        // land at 5, 65, 125, 185, 245, 395 and 575.
        int x = 5;
        if (upsTable_index == 1) {
            tmpString = mautil.magetResourceMsg("MainLayout5Temperature");
            g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));
            x += 60;
            tmpString = mautil.magetResourceMsg("MainLayoutPositiveBus");
            g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));
            x += 60;
            tmpString = mautil.magetResourceMsg("MainLayoutNegativeBus");
            g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));
            x += 60;
            tmpString = mautil.magetResourceMsg("MainOutputLoad");
            g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));
            x += 60;
            tmpString = mautil.magetResourceMsg("MainLayoutOutCurrent") + " ";
            // When getOutputPhase is not 1, the MainLayoutRST suffix is added to match the three
            // readings each row then shows in this column.
            if (getOutputPhase() != 1) {
                tmpString += mautil.magetResourceMsg("MainLayoutRST");
            }
            g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));
            x += 150;
            tmpString = mautil.magetResourceMsg("MainLayout5LoadVA") + " ";
            if (getOutputPhase() != 1) {
                tmpString += mautil.magetResourceMsg("MainLayoutRST");
            }
            g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));
            x += 180;
            tmpString = mautil.magetResourceMsg("MainLayout5LoadW") + " ";
            if (getOutputPhase() != 1) {
                tmpString += mautil.magetResourceMsg("MainLayoutRST");
            }
            g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));
        } else {
            // On page 0 the titles land at 5, 85, 235, 385, 475 and 625, just right of the
            // separators at 80, 230, 380, 470 and 620.
            x = 5;
            tmpString = mautil.magetResourceMsg("MainLayoutModule");
            g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));
            x += 80;
            {
                tmpString = mautil.magetResourceMsg("Dialog_AutoSearch_Status");
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));
            }
            x += 150;
            tmpString = mautil.magetResourceMsg("MainLayoutOutVolt") + " ";
            if (getOutputPhase() != 1) {
                tmpString += mautil.magetResourceMsg("MainLayoutRST");
            }
            g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));
            x += 150;
            tmpString = mautil.magetResourceMsg("MainLayoutOutFreq");
            g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));
            x += 90;
            tmpString = mautil.magetResourceMsg("MainLayoutInVolt") + " ";
            // Unlike the output column, each row always shows three input readings, so this suffix
            // is added regardless of phase.
            tmpString += mautil.magetResourceMsg("MainLayoutRST");
            g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));
            x += 150;
            tmpString = mautil.magetResourceMsg("MainLayoutInFreq");
            g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(15));

        }

        // CHG page 1 has only two titles, at 5 and 155, next to the separators at 150 and 240.
        if (chgTable_index == 1) {
            tmpString = mautil.magetResourceMsg("MainLayoutInVolt") + " ";
            tmpString += mautil.magetResourceMsg("MainLayoutRST");
            x = 5;
            g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(15));
            x += 150;
            tmpString = mautil.magetResourceMsg("MainLayoutInFreq");
            g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(15));
        } else {
            // CHG page 0 titles land at 5, 85, 235, 325, 415, 535 and 655. These are the same
            // offsets the CHG row loop uses for its values.
            x = 5;
            tmpString = mautil.magetResourceMsg("MainLayoutModule");
            g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(15));
            {
                tmpString = mautil.magetResourceMsg("Dialog_AutoSearch_Status");
            }
            x += 80;
            g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(15));
            tmpString = mautil.magetResourceMsg("MainLayoutPosChgVolt");
            x += 150;
            g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(15));
            tmpString = mautil.magetResourceMsg("MainLayoutNegChgVolt");
            x += 90;
            g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(15));
            tmpString = mautil.magetResourceMsg("MainLayoutPosOutCurrent");
            x += 90;
            g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(15));
            tmpString = mautil.magetResourceMsg("MainLayoutNegOutCurrent");
            x += 120;
            g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(15));
            tmpString = mautil.magetResourceMsg("MainLayout5Temperature");
            x += 120;
            g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(15));
        }

        drawSystemBarCommon(width, height, g2);

        g2.setColor(Manager2.color_general);
        // nextButtonx and the image size come from LayoutMPSystem. The image top sits 14 scaled
        // units above the upsStatusy baseline, and the label starts 10 units past the image's
        // right edge.
        g2.drawImage(nextImage, nextButtonx, upsStatusy - yRateValue(14), nextImageWidth, nextImageHeight, this);
        g2.drawString(mautil.magetResourceMsg("MainLayoutPrevPage"), nextButtonx + xRateValue(10) + nextImageWidth,
                upsStatusy);

        // Marks the low layer as drawn; Layout_High_Draw clears this flag at its end.
        redrawStatus = true;

        return g2;
    }

    /**
     * Paints the live part of the page. This covers white row areas and grid lines sized to the
     * module counts, the page buttons, one row per present module with its current readings, and
     * any pending cursor change. It also advances the status rotation counter.
     */
    @Override
	Graphics2D Layout_High_Draw(int width, int height, Graphics2D g2) {
        // The row loops visit slots 0 to iMaxUPSModule + 1 by this bound. Variables.moduleStatus,
        // moduleType, ModuleLedColor, ModuleStatusCount and ModuleStatusArray, and status_index,
        // therefore need at least iMaxUPSModule + 2 entries.
        int iMaxUPSModule = mautil.magetDataInt(Manager2.osName, 776,
                Manager2.selPortIndex, Manager2.ViewBuffer);
        Font font1 = mautil.cclSetFont(0, 0, fontSize);
        g2.setFont(font1);

        // Each table is a 24-unit header plus 20 units per row. With Variables.UPSModuleNO = 3 at
        // rate 1, yy is 84, so the footer bar starts 84 below upsGroupy. Rows are drawn only for
        // accepted modules, so these counts must match the number of rows the loops below produce.
        int yy = yRateValue(20) * Variables.UPSModuleNO + yRateValue(24);
        int yy1 = yRateValue(20) * Variables.CHGModuleNO + yRateValue(24);

        g2.setColor(Color.white);
        // Clears the row area to white so values from the previous call do not show through. The
        // header bar above it is left as Layout_Low_Draw painted it.
        g2.fillRect(upsGroupx, upsGroupy + yRateValue(24), xRateValue(LENGTH), yy - yRateValue(24));
        g2.fillRect(chgGroupx, chgGroupy + yRateValue(24), xRateValue(LENGTH), yy1 - yRateValue(24));

        // Draws a 32-unit footer bar under each table; the two page buttons sit on it, 4 units
        // below its top.
        g2.drawImage(tablebarBImage, upsGroupx, upsGroupy + yy, width, yRateValue(32), this);
        g2.drawImage(tablebarBImage, chgGroupx, chgGroupy + yy1, width, yRateValue(32), this);

        g2.setColor(new Color(133, 133, 133));
        g2.drawLine(upsGroupx, upsGroupy, upsGroupx + xRateValue(LENGTH), upsGroupy);

        // Draws UPSModuleNO + 1 horizontal lines: one under the header and one under each row.
        for (int i = 0; i <= Variables.UPSModuleNO; i++) {
            g2.drawLine(upsGroupx, upsGroupy + yRateValue(24) + yRateValue(20) * i, upsGroupx + xRateValue(LENGTH),
                    upsGroupy + yRateValue(20) * i + yRateValue(24));
        }

        int x;
        // Page 1 separators fall at 0, 60, 120, 180, 240, 390 and 570, each just left of the title
        // offsets used in Layout_Low_Draw.
        if (upsTable_index == 1) {
            g2.drawLine(upsGroupx, upsGroupy, upsGroupx, upsGroupy + yy);
            int x1 = 60;
            g2.drawLine(upsGroupx + xRateValue(x1), upsGroupy, upsGroupx + xRateValue(x1), upsGroupy + yy);
            x1 += 60;
            g2.drawLine(upsGroupx + xRateValue(x1), upsGroupy, upsGroupx + xRateValue(x1), upsGroupy + yy);
            x1 += 60;
            g2.drawLine(upsGroupx + xRateValue(x1), upsGroupy, upsGroupx + xRateValue(x1), upsGroupy + yy);
            x1 += 60;
            g2.drawLine(upsGroupx + xRateValue(x1), upsGroupy, upsGroupx + xRateValue(x1), upsGroupy + yy);
            x1 += 150;
            g2.drawLine(upsGroupx + xRateValue(x1), upsGroupy, upsGroupx + xRateValue(x1), upsGroupy + yy);
            x1 += 180;
            g2.drawLine(upsGroupx + xRateValue(x1), upsGroupy, upsGroupx + xRateValue(x1), upsGroupy + yy);

            // The button that would switch pages is drawn green and the one for the page already
            // shown is gray. On page 1 the left button is green; on page 0 the right one is.
            x1 = DATA_BUTTON_X;
            g2.drawImage(greenButtonLImage, upsGroupx + xRateValue(x1), upsGroupy + yy + yRateValue(4), scrollButtonHeight, scrollButtonHeight, this);
            x1 += 50;
            g2.drawImage(grayButtonRImage, upsGroupx + xRateValue(x1), upsGroupy + yy + yRateValue(4), scrollButtonHeight, scrollButtonHeight, this);
        } else {
            g2.drawLine(upsGroupx, upsGroupy, upsGroupx, upsGroupy + yy);
            x = 80;
            g2.drawLine(upsGroupx + xRateValue(x), upsGroupy, upsGroupx + xRateValue(x), upsGroupy + yy);
            x += 150;
            g2.drawLine(upsGroupx + xRateValue(x), upsGroupy, upsGroupx + xRateValue(x), upsGroupy + yy);
            x += 150;
            g2.drawLine(upsGroupx + xRateValue(x), upsGroupy, upsGroupx + xRateValue(x), upsGroupy + yy);
            x += 90;
            g2.drawLine(upsGroupx + xRateValue(x), upsGroupy, upsGroupx + xRateValue(x), upsGroupy + yy);
            x += 150;
            g2.drawLine(upsGroupx + xRateValue(x), upsGroupy, upsGroupx + xRateValue(x), upsGroupy + yy);
            x += 150;
            g2.drawLine(upsGroupx + xRateValue(x), upsGroupy, upsGroupx + xRateValue(x), upsGroupy + yy);

            x = DATA_BUTTON_X;
            g2.drawImage(grayButtonLImage, upsGroupx + xRateValue(x), upsGroupy + yy + yRateValue(4), scrollButtonHeight, scrollButtonHeight, this);
            x += 50;
            g2.drawImage(greenButtonRImage, upsGroupx + xRateValue(x), upsGroupy + yy + yRateValue(4), scrollButtonHeight, scrollButtonHeight, this);
        }

        // The lower table's top line spans unscaled 6 to 756, the same span as upsGroupx plus
        // LENGTH. Its row lines start at upsGroupx, which calculatePosition sets equal to
        // chgGroupx.
        g2.drawLine(xRateValue(6), chgGroupy, xRateValue(756), chgGroupy);
        for (int i = 0; i <= Variables.CHGModuleNO; i++) {
            g2.drawLine(upsGroupx, chgGroupy + yRateValue(24) + yRateValue(20) * i, upsGroupx + xRateValue(LENGTH),
                    chgGroupy + yRateValue(20) * i + yRateValue(24));
        }

        // Lower-table page 1 has separators only at 0, 150 and 240. The page-0 branch below places
        // them at 0, 80, 230, 320, 410, 530 and 650.
        if (chgTable_index == 1) {
            g2.drawLine(chgGroupx, chgGroupy, chgGroupx, chgGroupy + yy1);
            x = 150;
            g2.drawLine(chgGroupx + xRateValue(x), chgGroupy, chgGroupx + xRateValue(x), chgGroupy + yy1);
            x += 90;
            g2.drawLine(chgGroupx + xRateValue(x), chgGroupy, chgGroupx + xRateValue(x), chgGroupy + yy1);

            x = DATA_BUTTON_X;
            g2.drawImage(greenButtonLImage, chgGroupx + xRateValue(x), chgGroupy + yRateValue(4) + yy1, scrollButtonHeight, scrollButtonHeight, this);
            x += 50;
            g2.drawImage(grayButtonRImage, chgGroupx + xRateValue(x), chgGroupy + yRateValue(4) + yy1, scrollButtonHeight, scrollButtonHeight, this);
        } else {
            g2.drawLine(chgGroupx, chgGroupy, chgGroupx, chgGroupy + yy1);

            x = 80;
            g2.drawLine(chgGroupx + xRateValue(x), chgGroupy, chgGroupx + xRateValue(x), chgGroupy + yy1);
            x += 150;
            g2.drawLine(chgGroupx + xRateValue(x), chgGroupy, chgGroupx + xRateValue(x), chgGroupy + yy1);
            x += 90;
            g2.drawLine(chgGroupx + xRateValue(x), chgGroupy, chgGroupx + xRateValue(x), chgGroupy + yy1);
            x += 90;
            g2.drawLine(chgGroupx + xRateValue(x), chgGroupy, chgGroupx + xRateValue(x), chgGroupy + yy1);
            x += 120;
            g2.drawLine(chgGroupx + xRateValue(x), chgGroupy, chgGroupx + xRateValue(x), chgGroupy + yy1);
            x += 120;
            g2.drawLine(chgGroupx + xRateValue(x), chgGroupy, chgGroupx + xRateValue(x), chgGroupy + yy1);

            x = DATA_BUTTON_X;
            g2.drawImage(grayButtonLImage, chgGroupx + xRateValue(x), chgGroupy + yRateValue(4) + yy1, scrollButtonHeight, scrollButtonHeight, this);
            x += 50;
            g2.drawImage(greenButtonRImage, chgGroupx + xRateValue(x), chgGroupy + yRateValue(4) + yy1, scrollButtonHeight, scrollButtonHeight, this);
        }

        drawInformationBarCommon(width, height, g2);

        g2.getFontMetrics();
        String tmpString = "";

        // Scans every slot and skips those with moduleStatus -1 and those whose moduleType is
        // neither 0 nor 1. j counts only the rows drawn, so accepted modules pack upward with no
        // gaps. The label keeps the slot number: if slots 0 and 1 are skipped, slot 2 becomes the
        // first row and reads UPS3.
        if (upsTable_index != 1) {
            int j = 0;

            for (int i = 0; i < iMaxUPSModule + 2; i++) {
                if (Variables.moduleStatus[i] == -1) {
                    continue;
                }
                if (Variables.moduleType[i] != 0
                        && Variables.moduleType[i] != 1) {
                    continue;
                }

                // Picks the LED image from Variables.ModuleLedColor: 3 is gray, 1 red, 2 yellow,
                // and any other value green. The LED is ledHeight square and sits 3 units below
                // the row's top.
                if (Variables.ModuleLedColor[i] == 3) {
                    g2.drawImage(grayledImage, upsGroupx + xRateValue(2),
                            upsGroupy + yRateValue(20) * j + tablebarHeight + yRateValue(3), ledHeight, ledHeight, this);
                } else if (Variables.ModuleLedColor[i] == 1) {
                    g2.drawImage(redledImage, upsGroupx + xRateValue(2),
                            upsGroupy + yRateValue(20) * j + tablebarHeight + yRateValue(3), ledHeight, ledHeight, this);
                } else if (Variables.ModuleLedColor[i] == 2) {
                    g2.drawImage(yellowledImage, upsGroupx + xRateValue(2),
                            upsGroupy + yRateValue(20) * j + tablebarHeight + yRateValue(3), ledHeight, ledHeight, this);
                } else {
                    g2.drawImage(greenledImage, upsGroupx + xRateValue(2),
                            upsGroupy + yRateValue(20) * j + tablebarHeight + yRateValue(3), ledHeight, ledHeight, this);
                }

                g2.setColor(Color.black);
                g2.drawString("UPS" + String.valueOf(i + 1), upsGroupx + xRateValue(25),
                        upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);

                // On every fifth call, judged by the shared acline_count, this module moves to its
                // next status string. The index wraps to 0 on reaching ModuleStatusCount[i]; with
                // a count of 3 it shows 0, 1, 2, 0, and a count of 0 keeps it at 0.
                if ((acline_count % 5) == 0) {
                    status_index[i]++;
                }
                if (status_index[i] < 0 || status_index[i] >= Variables.ModuleStatusCount[i]) {
                    status_index[i] = 0;
                }

                tmpString = Variables.ModuleStatusArray[i][status_index[i]];
                x = 85;
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);

                // Each value comes from mautil.magetUPSInfoInt, keyed by a numeric item, the
                // selected port and the 1-based module number i + 1. Most values are in tenths, so
                // a raw 2305 prints as 230.5V.
                int tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1003, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                float tmpFloat = tmpInt / 10.0F;
                tmpString = String.valueOf(tmpFloat) + "V ";
                // For multi-phase output, two more readings are appended, giving text such as
                // 230.5V 229.8V 231.0V in one column.
                if (getOutputPhase() != 1) {
                    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1007,
                            Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                    tmpFloat = tmpInt / 10.0F;
                    tmpString += String.valueOf(tmpFloat);
                    tmpString += "V ";
                    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1008,
                            Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                    tmpFloat = tmpInt / 10.0F;
                    tmpString += String.valueOf(tmpFloat);
                    tmpString += "V";
                }

                // The value columns sit at 235, 385, 475 and 625, matching the page-0 titles.
                // Frequencies are tenths too, so a raw 500 prints as 50.0Hz.
                x += 150;
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1002, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(((double) tmpInt / 10.0)) + "Hz";
                x += 150;
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 902, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(((double) tmpInt / 10.0)) + "V ";
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 909, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString += String.valueOf(((double) tmpInt / 10.0));
                tmpString += "V ";
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 910, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString += String.valueOf(((double) tmpInt / 10.0));
                tmpString += "V";
                x += 90;
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 901, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(((double) tmpInt / 10.0)) + "Hz";
                x += 150;
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                j++;
            }

        } else {
            // Page-1 loop, with the same slot filter and row packing as page 0 but no LED, label
            // or status rotation. The status strings therefore stay still while this page is
            // shown.
            g2.setColor(Color.black);
            int j = 0;
            for (int i = 0; i < iMaxUPSModule + 2; i++) {
                if (Variables.moduleStatus[i] == -1) {
                    continue;
                }
                if (Variables.moduleType[i] != 0
                        && Variables.moduleType[i] != 1) {
                    continue;
                }

                // The temperature goes through mautil.convertTempString with
                // Variables.BatteryCFData, and the Variables.BatteryCF unit text is appended to
                // it.
                int tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 803, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = mautil.convertTempString(Variables.BatteryCFData, tmpInt);
                tmpString = tmpString + Variables.BatteryCF;

                x = 5;
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 906, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(((double) tmpInt / 10.0)) + "V";

                // Values are placed at 5, 65, 125, 185, 245, 395 and 575, matching the page-1
                // titles.
                x += 60;
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                x += 60;
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 907, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(((double) tmpInt / 10.0)) + "V";
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                // Load percent, VA and W readings are printed as whole numbers, without the divide
                // by 10 used for volts and amps.
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1004, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(tmpInt) + "%";

                x += 60;
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);

                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1009, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(((double) tmpInt / 10.0)) + "A ";

                if (getOutputPhase() != 1) {
                    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1010,
                            Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                    tmpString += String.valueOf(((double) tmpInt / 10.0));
                    tmpString += "A ";
                    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1011,
                            Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                    tmpString += String.valueOf(((double) tmpInt / 10.0));
                    tmpString += "A";
                }

                x += 60;
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1015, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(tmpInt) + "VA ";

                if (getOutputPhase() != 1) {
                    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1016,
                            Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                    tmpString += String.valueOf(tmpInt);
                    tmpString += "VA ";
                    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1017,
                            Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                    tmpString += String.valueOf(tmpInt);
                    tmpString += "VA";
                }

                x += 150;
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1012, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(tmpInt) + "W ";
                if (getOutputPhase() != 1) {
                    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1013, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                    tmpString += String.valueOf(tmpInt);
                    tmpString += "W ";
                    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 1014, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                    tmpString += String.valueOf(tmpInt);
                    tmpString += "W";
                }
                x += 180;
                g2.drawString(tmpString, upsGroupx + xRateValue(x), upsGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);

                j++;
            }
        }

        // Selects only moduleType 2 and otherwise mirrors the upper page-0 loop. It shares
        // status_index and acline_count with that loop; since a slot has a single type, each slot
        // advances at most once per call.
        if (chgTable_index != 1) {
            int j = 0;
            for (int i = 0; i < iMaxUPSModule + 2; i++) {
                if (Variables.moduleStatus[i] == -1) {
                    continue;
                }
                if (Variables.moduleType[i] != 2) {
                    continue;
                }

                if (Variables.ModuleLedColor[i] == 3) {
                    g2.drawImage(grayledImage, chgGroupx + xRateValue(2), chgGroupy + yRateValue(20) * j + tablebarHeight + yRateValue(3), ledHeight, ledHeight, this);
                } else if (Variables.ModuleLedColor[i] == 1) {
                    g2.drawImage(redledImage, chgGroupx + xRateValue(2), chgGroupy + yRateValue(20) * j + tablebarHeight + yRateValue(3), ledHeight, ledHeight, this);

                } else if (Variables.ModuleLedColor[i] == 2) {
                    g2.drawImage(yellowledImage, chgGroupx + xRateValue(2), chgGroupy + yRateValue(20) * j + tablebarHeight + yRateValue(3), ledHeight, ledHeight, this);

                } else {
                    g2.drawImage(greenledImage, chgGroupx + xRateValue(2), chgGroupy + yRateValue(20) * j + tablebarHeight + yRateValue(3), ledHeight, ledHeight, this);

                }

                g2.setColor(Color.black);
                g2.drawString("CHG" + String.valueOf(i + 1), chgGroupx + xRateValue(25),
                        chgGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                if ((acline_count % 5) == 0) {
                    status_index[i]++;
                }
                if (status_index[i] < 0 || status_index[i] >= Variables.ModuleStatusCount[i]) {
                    status_index[i] = 0;
                }
                tmpString = Variables.ModuleStatusArray[i][status_index[i]];

                x = 85;
                g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);

                // Readings go to 235, 325, 415, 535 and 655, the CHG page-0 title offsets. Volts
                // and amps are divided by 10, and the last column uses the same temperature
                // conversion as the upper table.
                int tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 802, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(((double) tmpInt / 10.0)) + "V ";
                x += 150;
                g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 801, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(((double) tmpInt / 10.0)) + "V ";
                x += 90;
                g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 829, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(((double) tmpInt / 10.0)) + "A";
                x += 90;
                g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 830, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(((double) tmpInt / 10.0)) + "A";
                x += 120;
                g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 803, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = mautil.convertTempString(Variables.BatteryCFData, tmpInt);
                tmpString = tmpString + Variables.BatteryCF;
                x += 120;
                g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                j++;
            }

        } else {

            // CHG page 1 shows, per charger, the same three input-volt items and the frequency
            // item that the upper table's page 0 uses, at offsets 5 and 155.
            int j = 0;
            for (int i = 0; i < iMaxUPSModule + 2; i++) {
                if (Variables.moduleStatus[i] == -1) {
                    continue;
                }
                if (Variables.moduleType[i] != 2) {
                    continue;
                }

                int tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 902, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(((double) tmpInt / 10.0)) + "V ";
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 909, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString += String.valueOf(((double) tmpInt / 10.0));
                tmpString += "V ";
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 910, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString += String.valueOf(((double) tmpInt / 10.0));
                tmpString += "V";

                x = 5;
                g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 901, Manager2.selPortIndex, i + 1, -1, Manager2.ViewBuffer);
                tmpString = String.valueOf(((double) tmpInt / 10.0)) + "Hz";
                x += 150;
                g2.drawString(tmpString, chgGroupx + xRateValue(x), chgGroupy + yRateValue(20) * j + yRateValue(15) + tablebarHeight);
                j++;
            }
        }

        g2.setColor(Color.black);

        // Applies the cursor chosen by mouseMoved: a hand while show_mousehand is 1, the default
        // cursor otherwise. Clearing mouseStatusChanged first means setCursor runs once per
        // change, not on every redraw.
        if (mouseStatusChanged == 1) {
            mouseStatusChanged = 0;

            if (show_mousehand == 1) {
                Cursor cu = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
                Manager2.dp.setCursor(cu);
            } else {
                Cursor cu = Cursor.getDefaultCursor();
                Manager2.dp.setCursor(cu);
            }
        }

        // The counter runs from 0 to 60000 and restarts at 0 on the next increment.
        acline_count++;
        if (acline_count > 60000) {
            acline_count = 0;
        }
        // Closes the cycle that Layout_Low_Draw opened.
        redrawStatus = false;

        return g2;
    }

    /**
     * super.calculatePosition runs first, then each field is recomputed from its unscaled literal
     * rather than from its current value. Repeated calls at the same size therefore give the same
     * pixels instead of compounding.
     */
    @Override
    protected void calculatePosition(int width, int height) {
        super.calculatePosition(width, height);

        tablebarHeight = yRateValue(24);
        upsGroupx = xRateValue(6);
        upsGroupy = yRateValue(70);
        chgGroupx = xRateValue(6);
        chgGroupy = yRateValue(260);
        sysStatusy = yRateValue(5);
        messageUPSy = yRateValue(50);
        status_label_x = xRateValue(82);
        status_label_y = yRateValue(26);
        status_value_x = xRateValue(550);
        input_data_x = xRateValue(17);
        input_data_y = yRateValue(81);
        bps_data_y = yRateValue(231);

        upsStatusx = xRateValue(20);
        upsStatusy = yRateValue(24);

        // LEDs are 15 units square and page buttons 24 units square, both scaled with yRateValue.
        ledHeight = yRateValue(15);
        scrollButtonHeight = yRateValue(24);
    }

    /**
     * Records which page button, if any, the press landed on. A button spans, exclusively, from
     * the table bottom plus 4 units to 24 units lower, and from x 320 to 352 (left) or 370 to 402
     * (right) past the group's x. With 3 UPS rows at rate 1, height is 88, so the upper buttons
     * cover y from upsGroupy + 88 to upsGroupy + 112.
     */
    @Override
	public void mousePressed(int xx, int yy) {
        super.mousePressed(xx, yy);

        // This is the buttons' drawn top in Layout_High_Draw: 20 units per row, the 24-unit
        // header, then 4.
        int height = yRateValue(20) * Variables.UPSModuleNO + tablebarHeight + yRateValue(4);
        int heightCHG = yRateValue(20) * Variables.CHGModuleNO + tablebarHeight + yRateValue(4);

        if (xx > (upsGroupx + xRateValue(320)) && xx < (upsGroupx + xRateValue(352))
                && yy > upsGroupy + height && yy < (upsGroupy + height + yRateValue(24))) {
            upsTable_left_press = 1;
        } else if (xx > (upsGroupx + xRateValue(370)) && xx < (upsGroupx + xRateValue(402))
                && yy > upsGroupy + height && yy < (upsGroupy + height + yRateValue(24))) {
            upsTable_right_press = 1;
        } else if (xx > (chgGroupx + xRateValue(320)) && xx < (chgGroupx + xRateValue(352))
                && yy > chgGroupy + heightCHG && yy < (chgGroupy + heightCHG + yRateValue(24))) {
            chgTable_left_press = 1;
        } else if (xx > (chgGroupx + xRateValue(370)) && xx < (chgGroupx + xRateValue(402))
                && yy > chgGroupy + heightCHG && yy < (chgGroupy + heightCHG + yRateValue(24))) {
            chgTable_right_press = 1;
        }
    }

    /**
     * Completes a click: a page changes only when the release lands on the same button that set
     * its press flag. All four press flags are then cleared whatever happened. Left buttons select
     * page 0 and right buttons page 1, and clicking the button of the page already shown simply
     * selects it again.
     */
    @Override
	public void mouseReleased(int xx, int yy) {
        super.mouseReleased(xx, yy);

        int height = yRateValue(20) * Variables.UPSModuleNO + tablebarHeight + yRateValue(4);
        int heightCHG = yRateValue(20) * Variables.CHGModuleNO + tablebarHeight + yRateValue(4);

        if (xx > (upsGroupx + xRateValue(320)) && xx < (upsGroupx + xRateValue(352))
                && yy > upsGroupy + height && yy < (upsGroupy + height + yRateValue(24))) {
            if (upsTable_left_press == 1) {
                upsTable_index = 0;
                // Both layout flags are set because the page affects what both methods paint: the
                // titles in Layout_Low_Draw and the rows and buttons in Layout_High_Draw.
                DemoSurface.Layout_Low = 1;
                DemoSurface.Layout_High = 1;
            }

        }
        else if (xx > (upsGroupx + xRateValue(370)) && xx < (upsGroupx + xRateValue(402))
                && yy > upsGroupy + height && yy < (upsGroupy + height + yRateValue(24))) {
            if (upsTable_right_press == 1) {
                upsTable_index = 1;
                DemoSurface.Layout_Low = 1;
                DemoSurface.Layout_High = 1;
            }

        }
        else if (xx > (chgGroupx + xRateValue(320)) && xx < (chgGroupx + xRateValue(352))
                && yy > chgGroupy + heightCHG && yy < (chgGroupy + heightCHG + yRateValue(24))) {
            if (chgTable_left_press == 1) {
                chgTable_index = 0;
                DemoSurface.Layout_Low = 1;
                DemoSurface.Layout_High = 1;
            }

        }
        else if (xx > (chgGroupx + xRateValue(370)) && xx < (chgGroupx + xRateValue(402))
                && yy > chgGroupy + heightCHG && yy < (chgGroupy + heightCHG + yRateValue(24))) {
            if (chgTable_right_press == 1) {
                chgTable_index = 1;
                DemoSurface.Layout_Low = 1;
                DemoSurface.Layout_High = 1;
            }

        }

        // Cleared unconditionally, so a press elsewhere or a drag off a button cannot turn a later
        // release into a click.
        upsTable_left_press = 0;
        upsTable_right_press = 0;
        chgTable_left_press = 0;
        chgTable_right_press = 0;
    }
    
    /**
     * Shows a hand over a page button only when that button would switch pages: the left one while
     * page 1 is shown, the right one while page 0 is shown. The change is recorded in
     * mouseStatusChanged, and Layout_High_Draw applies it.
     */
    @Override
	public void mouseMoved(int xx, int yy) {
        super.mouseMoved(xx, yy);

        // While the hand is already shown, this method changes nothing beyond what
        // super.mouseMoved does.
        if (show_mousehand == 1) {
            return;
        }

        // These are the same button rows that mousePressed and mouseReleased test, recomputed here
        // from the current module counts.
        int height = yRateValue(20) * Variables.UPSModuleNO + tablebarHeight + yRateValue(4);
        int heightCHG = yRateValue(20) * Variables.CHGModuleNO + tablebarHeight + yRateValue(4);

        if (xx > (upsGroupx + xRateValue(320)) && xx < (upsGroupx + xRateValue(352))
                && yy > upsGroupy + height && yy < (upsGroupy + height + yRateValue(24))
                && upsTable_index == 1) {
            if (show_mousehand != 1) {
                show_mousehand = 1;
                mouseStatusChanged = 1;
            }
        } else if (xx > (upsGroupx + xRateValue(370)) && xx < (upsGroupx + xRateValue(402))
                && yy > upsGroupy + height && yy < (upsGroupy + height + yRateValue(24))
                && upsTable_index != 1) {
            if (show_mousehand != 1) {
                show_mousehand = 1;
                mouseStatusChanged = 1;
            }
        } else if (xx > (chgGroupx + xRateValue(320)) && xx < (chgGroupx + xRateValue(352))
                && yy > chgGroupy + heightCHG && yy < (chgGroupy + heightCHG + yRateValue(24))
                && chgTable_index == 1) {
            if (show_mousehand != 1) {
                show_mousehand = 1;
                mouseStatusChanged = 1;
            }
        } else if (xx > (chgGroupx + xRateValue(370)) && xx < (chgGroupx + xRateValue(402))
                && yy > chgGroupy + heightCHG && yy < (chgGroupy + heightCHG + yRateValue(24))
                && chgTable_index != 1) {
            if (show_mousehand != 1) {
                show_mousehand = 1;
                mouseStatusChanged = 1;
            }
        } else if (show_mousehand == 1) {
            show_mousehand = 0;
            mouseStatusChanged = 1;
        }
    }
}
