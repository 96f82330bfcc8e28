package com.bumptech.glide.manager;

// Stand-in for the R8-merged factory class whose kind 4 is Glide's SafeKeyGenerator digest
// FactoryPools.Factory, built by app.core.DispatchHolder kind 20; no job reaches that code.
public class j_2 {
    public j_2(int kind) {
    }
}
