/*
 * Holds only empty lifecycle hooks; its constructor always throws Error, so construction never
 * succeeds.
 */
package unnamed;

public class Placeholder {
	void onStart() {
	}

	void onStop() {
	}

	void onPause() {
	}

	void onResume() {
	}

	Placeholder() throws Throwable {
		throw new Error();
	}

	void onCreate() {
	}

	void onDestroy() {
	}
}
