INSERT INTO acrol (id, code, label) VALUES (1, 'ADMIN', 'Administrator');
INSERT INTO acacc (id, code, disabled, password, displayName) VALUES (1, 'admin', 0, 'admin', 'Administrator');
INSERT INTO ac_j_acc_rol (acc, rol) VALUES (1, 1);
