/*
 * Exposes ClientInput's moveVector and keyPresses fields through Mixin-generated getters and
 * setters, so KeyboardInputMixin can rewrite them after each input tick.
 */
package net.brirarix.mixin;

import net.minecraft.client.player.ClientInput;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ClientInput.class)
public interface ClientInputAccessor {
	@Accessor("moveVector")
	Vec2 brirarix$getMoveVector();

	@Accessor("moveVector")
	void brirarix$setMoveVector(Vec2 moveVector);

	@Accessor("keyPresses")
	Input brirarix$getKeyPresses();

	@Accessor("keyPresses")
	void brirarix$setKeyPresses(Input keyPresses);
}
