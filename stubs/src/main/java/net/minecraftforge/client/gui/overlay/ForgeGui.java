// Stand-in for Forge's ForgeGui (host, not its code).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.Gui;

public class ForgeGui extends Gui {
}
