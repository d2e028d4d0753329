/*
 * Lists the colour names shown in the header of each bar file.
 */
package BossBar;

public enum BarColor {
    PINK,
    BLUE,
    RED,
    GREEN,
    YELLOW,
    PURPLE,
    WHITE
}
