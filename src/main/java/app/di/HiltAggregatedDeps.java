/*
 * An empty class used solely as a holder for the ft.a_2 annotation. That annotation lists class
 * literals in three attributes: 47 classes from package rt under aggregatedDeps, 15 classes from
 * package mt under defineComponentDeps, and a single class from package dt as rootDeps. Changing
 * these lists changes only the annotation's values, since the class itself declares no members.
 */
package app.di;

@ft.a_2(
    aggregatedDeps = {rt.a_2.class, rt.b_2.class, rt.c_2.class, rt.d_2.class, rt.e_2.class, rt.f_2.class, rt.g_2.class, rt.h_2.class, rt.i_2.class, rt.j_2.class, rt.k_2.class, rt.l_2.class, rt.m_2.class, rt.n_2.class, rt.o_2.class, rt.p_2.class, rt.q_2.class, rt.r_2.class, rt.s_2.class, rt.t_2.class, rt.u_2.class, rt.v_2.class, rt.w_2.class, rt.x_2.class, rt.y_2.class, rt.z_2.class, rt.a0_2.class, rt.b0_2.class, rt.c0_2.class, rt.d0_2.class, rt.e0_2.class, rt.f0_2.class, rt.g0.class, rt.h0_2.class, rt.i0_2.class, rt.j0_2.class, rt.k0_2.class, rt.l0_2.class, rt.m0_2.class, rt.n0_2.class, rt.o0_2.class, rt.p0_2.class, rt.q0_2.class, rt.r0_2.class, rt.s0_2.class, rt.t0_2.class, rt.u0_2.class},
    defineComponentDeps = {mt.a_2.class, mt.b_2.class, mt.c_2.class, mt.d_2.class, mt.e_2.class, mt.f_2.class, mt.g_2.class, mt.h_2.class, mt.i_2.class, mt.j_2.class, mt.k_2.class, mt.l_2.class, mt.m_2.class, mt.n_2.class, mt.o_2.class},
    rootDeps = dt.a_2.class
)
public final class HiltAggregatedDeps {
}
