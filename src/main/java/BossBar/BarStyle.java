/*
 * Lists the style names shown in the header of each bar file.
 */
package BossBar;

public enum BarStyle {
    PROGRESS,
    NOTCHED_6,
    NOTCHED_10,
    NOTCHED_12,
    NOTCHED_20
}
