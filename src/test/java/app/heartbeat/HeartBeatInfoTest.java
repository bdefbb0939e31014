/*
 * Checks that the HeartBeatInfo from HeartBeatInfoImpl.component() joins a ComponentRuntime's
 * HeartBeat set with the shared HeartBeatProvider set. Runtimes use a same-thread executor and an
 * empty registrar list. The provider set is static, so it is emptied after each test.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeartBeatInfoTest {

    @After
    public void clearSharedProvider() {
        // Otherwise entries added by one test would show up in the next test's expected text.
        HeartBeatProvider.getInstance().getHeartBeats().clear();
    }

    /**
     * Expected text follows the runtime's own set order, so the check does not depend on the order
     * the components were registered in.
     */
    private static String inSetOrder(ComponentRuntime runtime) {
        List<String> entries = new ArrayList<>();
        for (HeartBeat heartBeat : runtime.setOf(HeartBeat.class)) {
            entries.add(heartBeat.getName() + "/" + heartBeat.getVersion());
        }
        return String.join(" ", entries);
    }

    @Test
    public void readmeExamplePrintsTheSetEntries() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Standard output is restored in the finally block even if building the runtime throws.
        System.setOut(new PrintStream(printed, true));
        ComponentRuntime runtime;
        try {
            runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                HeartBeatInfoImpl.component(),
                Component.intoSet(new HeartBeat("a", "1"), HeartBeat.class),
                Component.intoSet(new HeartBeat("b", "2"), HeartBeat.class));
            System.out.println(runtime.get(HeartBeatInfo.class).getHeartBeatInfo());
        } finally {
            System.setOut(out);
        }
        String expected = inSetOrder(runtime);
        // The sorted comparison shows both entries appear exactly once; the next line then pins
        // the exact printed text plus the line separator that println adds.
        assertEquals(List.of("a/1", "b/2"), List.of(expected.split(" ")).stream().sorted().toList());
        assertEquals(expected + System.lineSeparator(), printed.toString());
    }

    @Test
    public void providerEntriesAreReadOnEveryCall() {
        ComponentRuntime empty = new ComponentRuntime(Runnable::run, Collections.emptyList(), HeartBeatInfoImpl.component());
        HeartBeatInfo info = empty.get(HeartBeatInfo.class);
        assertEquals("", info.getHeartBeatInfo());

        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
            HeartBeatInfoImpl.component(), Component.intoSet(new HeartBeat("a", "1"), HeartBeat.class));
        HeartBeatInfo withSet = runtime.get(HeartBeatInfo.class);
        assertEquals("a/1", withSet.getHeartBeatInfo());
        // These are added after withSet was taken, so the expected text shows the provider set is
        // read on each call, after the runtime's entries, in insertion order.
        HeartBeatProvider.getInstance().getHeartBeats().add(new HeartBeat("p", "9"));
        HeartBeatProvider.getInstance().getHeartBeats().add(new HeartBeat("q", "8"));
        assertEquals("a/1 p/9 q/8", withSet.getHeartBeatInfo());
    }
}
