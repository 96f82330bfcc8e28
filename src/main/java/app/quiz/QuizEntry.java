/*
 * A plain mutable holder for one question's text, options and answer.
 */
package app.quiz;

import java.util.List;

public final class QuizEntry
{
    public String answer;
    public List options;
    public String text;
}
