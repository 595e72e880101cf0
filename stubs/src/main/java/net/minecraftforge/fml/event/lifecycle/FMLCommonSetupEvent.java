// Stand-in for the Minecraft/Forge host.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent {

    // The host fires this event on its main thread, so the work runs there at once.
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
