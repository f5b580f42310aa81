package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class GameStateFamiliesTest {

    /**
     * The client's states fall into at most one family each: logged out (login screen and its
     * requests), lobby, and game. The loading states (18, 11, 8) and the reconnecting states (9,
     * 17) are in none, and only the two lobby-to-world states count as leaving the lobby.
     */
    @Test
    void eachStateIsInAtMostOneFamily() {
        List<Integer> loggedOut = Arrays.asList(0, 3, 4, 14, 15, 16, 19);
        List<Integer> lobby = Arrays.asList(5, 6, 12, 13);
        List<Integer> game = Arrays.asList(1, 7, 10);
        List<Integer> leavingLobby = Arrays.asList(6, 12);
        for (int state = 0; state <= 19; state++) {
            assertEquals(loggedOut.contains(state), ErrorWrapper.isSpecialType(state, 0), "logged out " + state);
            assertEquals(lobby.contains(state), ParticleType.isSpecialKind(state, 0), "lobby " + state);
            assertEquals(game.contains(state), NetChecker.isValidType(state, 0), "game " + state);
            assertEquals(leavingLobby.contains(state), DefinitionCache3.isSpecialType(state, 0), "leaving lobby " + state);
        }
    }
}
