// Stand-in for the Rong Cloud IM kit: CharacterParser, reduced to what the app calls (the spelling of
// the last text given to it; nothing sets one in the app, so it stays "").
package io.rong.imkit.tools;

public class CharacterParser {
    private static CharacterParser instance;
    private String spelling = "";

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSpelling() {
        return spelling;
    }
}
