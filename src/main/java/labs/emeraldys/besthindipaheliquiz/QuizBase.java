/*
 * Declares an empty abstract base type with no fields or methods.
 */
package labs.emeraldys.besthindipaheliquiz;

public abstract class QuizBase {


}
