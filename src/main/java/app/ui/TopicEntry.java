/*
 * A plain data holder with public fields and the default constructor. verses is a raw List, so
 * readers cast each item.
 */
package app.ui;

import java.util.List;

/**
 * One reference card of a topic: its title ("<book> <chapter>:<verse>") and its verses as
 * StringPair(text, verse number).
 */
public final class TopicEntry {
    public String title;
    public List verses;
}
