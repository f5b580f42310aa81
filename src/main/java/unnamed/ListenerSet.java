/*
 * Callback interface with eight parameterless hooks and four methods taking a ResourceEvent; none
 * has a default, so implementers must supply every one.
 */
package unnamed;

public interface ListenerSet {
   void onDetach(ResourceEvent event);

   void onStart();

   void onUpdate();

   void onStop();

   void onUpdate(ResourceEvent event);

   void onLoad();

   void onAlign();

   void onAttach();

   void onApply();

   void onAttach(ResourceEvent event);

   void onIdle();

   void onEvent(ResourceEvent event);
}
