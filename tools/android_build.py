#!/usr/bin/env python3
"""The Android half of the Maven build, run by exec-maven-plugin in generate-sources.

- Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}: their classes go to
  target/classes (test-only ones to target/test-classes), which both class paths hold.
- Compiles src/main/res with every library's res through Debian's aapt into target/resources.ap_, with
  R.java for the app (com.belronex.taxis1010 and app) and one R.java per library, holding its own symbols.
- Writes the merged manifest and test_config.properties through which Robolectric finds the app.
- Copies src/main/java, less the files named in excluded-sources.txt, to target/src-main for compiling.

Usage: tools/android_build.py <android-all jar>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
PACKAGE = 'com.belronex.taxis1010'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def unpack_aars(kind, classes_dir):
    libs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aar', kind, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, 'aar', 'unpacked', name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
            for jar in jars:
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith('META-INF/versions/')])
        libs.append(out)
    return libs


def manifest_package(lib):
    text = open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', text).group(1)


def fixed_res(lib, ids):
    """A working copy of a library's res in the syntax that aapt v1 reads."""
    src = os.path.join(lib, 'res')
    out = os.path.join(TARGET, 'res-fixed', os.path.basename(lib))
    if os.path.isdir(out):
        shutil.rmtree(out)
    shutil.copytree(src, out)
    macros = {}
    for path in glob.glob(os.path.join(out, 'values*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    for path in glob.glob(os.path.join(out, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        new = re.sub(r'<id name=', '<item type="id" name=', new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                     r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
        ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', new))
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
    return out


def extra_framework(android_all):
    """A package `android` that holds the public android.R entries that API 29's framework-res lacks."""
    apk = os.path.join(TARGET, 'framework-extra.apk')
    if os.path.isfile(apk):
        return apk
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    public_specs = re.findall(r'spec resource 0x([0-9a-f]+) android:(\w+/[\w.]+): flags=0x4', dump)
    have = set(int(i, 16) for i, _ in public_specs)
    named = set(name for _, name in public_specs)
    work = os.path.join(TARGET, 'framework-extra')
    values = os.path.join(work, 'res', 'values')
    os.makedirs(values, exist_ok=True)
    public, defs = [], []
    kinds = {'attr': '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
             'color': '<color name="%s">#ff808080</color>', 'dimen': '<dimen name="%s">0dp</dimen>',
             'string': '<string name="%s"></string>', 'integer': '<integer name="%s">0</integer>',
             'bool': '<bool name="%s">false</bool>', 'id': '<item type="id" name="%s"/>',
             'style': '<style name="%s" parent=""/>'}
    for kind, form in kinds.items():
        out = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$' + kind],
                             capture_output=True, text=True).stdout
        for name, value in re.findall(r'public static final int (\w+) = (-?\d+);', out):
            value = int(value) & 0xffffffff
            res_name = name.replace('_', '.') if kind == 'style' else name
            if value not in have and kind + '/' + res_name not in named:
                public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, res_name, value))
                defs.append(form % res_name)
    with open(os.path.join(values, 'values.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(defs) + '\n</resources>\n')
    with open(os.path.join(values, 'public.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(public) + '\n</resources>\n')
    with open(os.path.join(work, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(work, 'AndroidManifest.xml'),
                    '-S', os.path.join(work, 'res'), '-F', apk], check=True)
    return apk


def symbols(path):
    """(type, name) -> line of an R.txt."""
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = parts
    return table


def write_r(package, wanted, app_symbols, out_dir):
    types = {}
    for key in wanted:
        if key in app_symbols:
            types.setdefault(key[0], []).append(app_symbols[key])
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(types):
        lines.append('  public static final class %s {' % kind)
        for java_type, _, name, value in sorted(types[kind], key=lambda p: p[2]):
            value = value.strip()
            if java_type == 'int[]':
                value = 'new int[] ' + value
            lines.append('    public static %s %s = %s;' % (java_type, name, value))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def merged_manifest(test_libs):
    text = open(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), encoding='utf-8').read()
    extra = []
    for lib in test_libs:
        lib_text = open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read()
        extra += re.findall(r'<activity\b[^>]*?(?:/>|[^/]>.*?</activity>)', lib_text, re.S)
    merged = text.replace('</application>', '\n'.join(extra).replace('${applicationId}', PACKAGE) + '\n</application>')
    path = os.path.join(TARGET, 'AndroidManifest.xml')
    with open(path, 'w', encoding='utf-8') as f:
        f.write(merged)
    return path


def copy_sources():
    listed = os.path.join(ROOT, 'excluded-sources.txt')
    excluded = set()
    if os.path.isfile(listed):
        excluded = {l.strip() for l in open(listed, encoding='utf-8') if l.strip() and not l.startswith('#')}
    out = os.path.join(TARGET, 'src-main')
    if os.path.isdir(out):
        shutil.rmtree(out)
    src = os.path.join(ROOT, 'src', 'main', 'java')
    for folder, _, files in os.walk(src):
        for name in files:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, ROOT)
            if rel not in excluded:
                dest = os.path.join(out, os.path.relpath(path, src))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(path, dest)


def main(android_all):
    os.makedirs(os.path.join(TARGET, 'tmp'), exist_ok=True)
    copy_sources()
    main_libs = unpack_aars('main', os.path.join(TARGET, 'classes'))
    test_libs = unpack_aars('test', os.path.join(TARGET, 'test-classes'))
    inputs = [os.path.join(ROOT, p) for p in ('pom.xml', 'tools/android_build.py', 'src/main/AndroidManifest.xml')]
    inputs += glob.glob(os.path.join(ROOT, 'src', 'main', 'res', '**'), recursive=True)
    done = os.path.join(TARGET, 'resources.ap_')
    if os.path.isfile(done) and os.path.getmtime(done) > max(os.path.getmtime(p) for p in inputs):
        return
    libs = [l for l in main_libs + test_libs if os.path.isdir(os.path.join(l, 'res'))]
    ids = set()
    res_dirs = [fixed_res(l, ids) for l in libs]
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    for path in glob.glob(os.path.join(app_res, '*', '*.xml')):
        ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', open(path, encoding='utf-8').read()))
    ids_dir = os.path.join(TARGET, 'res-ids', 'values')
    os.makedirs(ids_dir, exist_ok=True)
    with open(os.path.join(ids_dir, 'ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    r_txt_dir = os.path.join(TARGET, 'r-txt')
    os.makedirs(r_txt_dir, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--no-crunch', '--auto-add-overlay', '--extra-packages', 'app',
               '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
               '-I', FRAMEWORK, '-I', extra_framework(android_all)]
    if os.path.isdir(app_res):
        command += ['-S', app_res]
    for folder in res_dirs + [os.path.dirname(ids_dir)]:
        command += ['-S', folder]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    command += ['-F', os.path.join(TARGET, 'resources.ap_'), '-J', gen, '--output-text-symbols', r_txt_dir]
    subprocess.run(command, check=True)
    app_symbols = symbols(os.path.join(r_txt_dir, 'R.txt'))
    by_package = {}
    for lib in main_libs + test_libs:
        r_txt = os.path.join(lib, 'R.txt')
        if os.path.isfile(r_txt):
            by_package.setdefault(manifest_package(lib), set()).update(symbols(r_txt))
    for package, wanted in by_package.items():
        if package not in (PACKAGE, 'app'):
            write_r(package, wanted, app_symbols, gen)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % merged_manifest(test_libs))
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_merged_assets=%s\n' % (assets if os.path.isdir(assets) else os.path.join(TARGET, 'tmp')))
        f.write('android_custom_package=%s\n' % PACKAGE)


if __name__ == '__main__':
    main(sys.argv[1])
