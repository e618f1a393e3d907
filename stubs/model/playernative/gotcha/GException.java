/* Stand-in for the native video engine's exception (model.playernative.gotcha.GException). */
package model.playernative.gotcha;

public class GException extends Exception {
}
